// Stand-in for the host's PDefSDOViewBuilderSrcImpl: the source an SDO schema is built from: a view definition
// (its attributes) or a view link definition, and the location the schema file goes to (under
// java.io.tmpdir/sdo, named after the definition).
package oracle.jbo.service.helper;

import commonj.sdo.helper.HelperContext;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

public class PDefSDOViewBuilderSrcImpl {

    private final ViewDefImpl mViewDef;
    private final ViewLinkDefImpl mViewLinkDef;

    public PDefSDOViewBuilderSrcImpl(ViewDefImpl viewDef, HelperContext helperContext) {
        mViewDef = viewDef;
        mViewLinkDef = null;
    }

    public PDefSDOViewBuilderSrcImpl(ViewLinkDefImpl viewLinkDef, HelperContext helperContext) {
        mViewDef = null;
        mViewLinkDef = viewLinkDef;
    }

    /** The full name of the definition the schema is built for. */
    String getDefFullName() {
        return mViewDef != null ? mViewDef.getFullName() : mViewLinkDef.getFullName();
    }

    protected List<AttributeDef> getAttributeDefs() {
        if (mViewDef == null) {
            return new ArrayList<AttributeDef>();
        }
        return new ArrayList<AttributeDef>(Arrays.asList(mViewDef.getAttributeDefs()));
    }

    protected AttributeDef findAttributeDef(String attrName) {
        for (AttributeDef attr : getAttributeDefs()) {
            if (attr.getName().equals(attrName)) {
                return attr;
            }
        }
        return null;
    }

    protected ViewLinkDefImpl getViewLinkDefImplFromAttrDef(ViewAttributeDefImpl attr) {
        return attr.findViewLinkDefImpl();
    }

    public URL getSchemaLocation() {
        File file = new File(new File(System.getProperty("java.io.tmpdir"), "sdo"),
                             getDefFullName().replace('.', File.separatorChar) + ".xsd");
        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new JboException(e);
        }
    }
}
