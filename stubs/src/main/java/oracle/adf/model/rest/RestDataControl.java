// Stand-in for the host's RestDataControl: a bean data control over a described REST service; builds
// a view definition for one of its accessors.
package oracle.adf.model.rest;

import oracle.adf.model.DataControlFrame;
import oracle.adf.model.bean.DCBeanDataControl;
import oracle.adf.model.generic.AccessorDefImpl;
import oracle.adf.model.generic.StructureDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class RestDataControl extends DCBeanDataControl {
    public RestDataControl(String name, DataControlFrame frame, StructureDefImpl rootStructure) {
        super(name, frame, rootStructure);
    }

    /**
     * A new view definition named after the accessor's bean class, registered with the definition
     * manager so later lookups by that name find it. (The extra attributes are not added: the view
     * definition stand-in offers no public way to add attributes.)
     */
    public ViewDefImpl createViewDefInternal(String name, String beanClassName, AccessorDefImpl accessor,
                                             ViewAttributeDefImpl[] attrs, int flags) {
        ViewDefImpl def = new ViewDefImpl(beanClassName);
        def.saveXMLContents();
        return def;
    }
}
