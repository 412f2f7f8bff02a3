// Stand-in for the host's DCBeanDataControl: a runtime data control over a bean class structure.
package oracle.adf.model.bean;

import oracle.adf.model.DataControlFrame;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.generic.StructureDefImpl;

public class DCBeanDataControl extends DCDataControl {
    private final StructureDefImpl rootStructure;
    private final Def def;

    /** The data control's definition: the bean class it serves. */
    public static class Def {
        private final String beanClass;

        Def(String beanClass) {
            this.beanClass = beanClass;
        }

        public String getBeanClass() {
            return beanClass;
        }
    }

    public DCBeanDataControl(String name, DataControlFrame frame, StructureDefImpl rootStructure) {
        super(name, frame);
        this.rootStructure = rootStructure;
        this.def = new Def(rootStructure.getBeanClassName());
    }

    public Def getDef() {
        return def;
    }

    public StructureDefImpl findStructureDef(String beanClass) {
        return rootStructure.findStructure(beanClass);
    }
}
