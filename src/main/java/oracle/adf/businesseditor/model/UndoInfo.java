/*
 * Base undo record that captures the view definition and primary entity definition names from an
 * operation context when it is constructed.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.share.logging.ADFLogger;

class UndoInfo {
    private final String viewDefFullName;
    private final String entityDefFullName;

    private static final ADFLogger logger    = ADFLogger.createADFLogger(UndoInfo.class);

    protected UndoInfo(OperationContext context) {
        super();
        viewDefFullName = context.getViewDefinitionName();
        entityDefFullName = context.getPrimaryEntityDefinitionName();
    }

    String getEntityDefFullName() {
        return entityDefFullName;
    }

    String getViewDefFullName() {
        return viewDefFullName;
    }

    /**
     * Does nothing here; both subclasses override it and call it before their own release steps.
     */
    protected void handleUndo(BusinessEditorLogic businessEditorLogic) {
    }

}
