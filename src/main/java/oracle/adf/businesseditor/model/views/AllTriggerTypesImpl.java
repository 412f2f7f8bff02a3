package oracle.adf.businesseditor.model.views;

/**
 * Inherits everything from TriggerTypesImpl except its create() setup.
 */
public class AllTriggerTypesImpl extends TriggerTypesImpl {
    public AllTriggerTypesImpl() {
    }
    
    @Override
    protected void create() {
        //Deliberately does not call super.create().
    }
}
