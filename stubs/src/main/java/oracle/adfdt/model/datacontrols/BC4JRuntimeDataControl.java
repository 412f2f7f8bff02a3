// Stand-in for the host's BC4JRuntimeDataControl: a design-time data control over a running application
// module; its structure has one accessor per view object instance, found by instance name.
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.DefContainer;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

public class BC4JRuntimeDataControl extends DataControl implements DataControlDefinition {
    private final ApplicationModule applicationModule;
    private final StructureDef structure;

    public BC4JRuntimeDataControl(ApplicationModule applicationModule) {
        super(applicationModule.getName() + "DataControl", null);
        this.applicationModule = applicationModule;
        this.structure = new AppModuleStructure(applicationModule.getName());
    }

    public DataControlDefinition getDataControlDefinition() {
        return this;
    }

    public StructureDefinition getStructure() {
        return structure;
    }

    /** Accessors are looked up in the application module; those found so far are listed. */
    private class AppModuleStructure extends StructureDef {
        private final DefContainer accessors = new DefContainer() {
            @Override
            public Object find(String name) {
                Object found = super.find(name);
                if (found == null) {
                    ViewObject vo = applicationModule.findViewObject(name);
                    if (vo != null) {
                        String defName = vo instanceof ViewObjectImpl ? ((ViewObjectImpl)vo).getDefFullName() : vo.getName();
                        found = new AccessorDef(name, new StructureDef(defName), true);
                        add(name, found);
                    }
                }
                return found;
            }
        };

        AppModuleStructure(String name) {
            super(name);
        }

        @Override
        public DefinitionContainer getAccessorDefinitions() {
            return accessors;
        }
    }
}
