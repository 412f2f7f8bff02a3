// Stand-in for the host's DCLAttributeDef: a lookup (dynamic choice-list) attribute of a view definition whose
// list comes from another view definition. configure() adds to the view's personalization the attribute's and
// its foreign keys' view accessors on the list source and their lists of values, keeps the list's data filter
// criteria with the list source's personalization, marks it changed and sets up its row finder, through the
// context's helper.
package oracle.jbo.uicli.mom.dcext;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.ViewCriteria;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.PDefViewCriteria;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;

public class DCLAttributeDef {

    private final String mViewDefFullName;
    private final String mAttrName;
    private final String mListViewDefFullName;
    private final String mListDisplayAttribute;
    private final List<String> mDisplayAttrs;
    private final List<String> mSearchAttrs;
    private List<DCExtKeyAttrInfo> mSrcKeyInfo = new ArrayList<DCExtKeyAttrInfo>();

    public DCLAttributeDef(String viewDefFullName, String attrName, String listViewDefFullName,
                           String listDisplayAttribute, List<String> additionalDisplayAttrs,
                           List<String> additionalSearchAttrs) {
        mViewDefFullName = viewDefFullName;
        mAttrName = attrName;
        mListViewDefFullName = listViewDefFullName;
        mListDisplayAttribute = listDisplayAttribute;
        mDisplayAttrs = additionalDisplayAttrs;
        mSearchAttrs = additionalSearchAttrs;
    }

    public void setSrcKeyInfo(List<DCExtKeyAttrInfo> keyInfo) {
        mSrcKeyInfo = keyInfo == null ? new ArrayList<DCExtKeyAttrInfo>() : keyInfo;
    }

    public void configure(DCExtContext context) {
        DCExtHelper helper = context.getHelper();
        ViewCriteria filter = helper.getDataFilterViewCriteriaFor(context, mListViewDefFullName, mViewDefFullName, mAttrName);
        if (filter != null) {
            personalization(mListViewDefFullName).putViewCriteria(filter.getName(), filter);
        }
        PDefViewObject pvo = personalization(mViewDefFullName);
        pvo.setEditable(true);
        List<String> keys = new ArrayList<String>();
        List<String> fks = new ArrayList<String>();
        for (DCExtKeyAttrInfo k : mSrcKeyInfo) {
            keys.add(k.name);
            fks.add(k.fkAttrName);
        }
        List<String> display = new ArrayList<String>();
        display.add(mListDisplayAttribute);
        if (mDisplayAttrs != null) {
            display.addAll(mDisplayAttrs);
        }
        addList(pvo, "LOV_For_" + mAttrName, "LOVVA_For_" + mAttrName, filter, fks, keys, display);
        addList(pvo, "FK_LOV_For_" + mAttrName, "FK_LOVVA_For_" + mAttrName, filter, fks, keys, display);
        helper.setVOAttrLOVName(context, "LOV_For_" + mAttrName);
        helper.setLOVPVODirty(context, mViewDefFullName, mListViewDefFullName);
        helper.handleRowFinder(context, mListViewDefFullName, mViewDefFullName, mAttrName);
    }

    /** A view accessor on the list source (with the data filter applied) and the list of values over it. */
    private void addList(PDefViewObject pvo, String lovName, String vaName, ViewCriteria filter, List<String> attrs,
                         List<String> listAttrs, List<String> display) {
        ViewAccessorDef va = new ViewAccessorDef();
        va.setName(vaName);
        va.setViewDefFullName(mListViewDefFullName);
        va.setRowLevelBinds(true);
        if (filter != null) {
            PDefViewCriteria usage = new PDefViewCriteria();
            usage.setName(filter.getName());
            va.addAppliedViewCriteria(usage);
        }
        pvo.addViewAccessorDef(va);
        ListBindingDef lb = new ListBindingDef(pvo.getDefManager(), pvo.getDefScope());
        lb.setName(lovName);
        lb.setListVOName(vaName);
        lb.setAttrNames(attrs.toArray(new String[attrs.size()]));
        lb.setListAttrNames(listAttrs.toArray(new String[listAttrs.size()]));
        lb.setListDisplayAttrNames(display.toArray(new String[display.size()]));
        pvo.addListBindingDef(lb);
    }

    /** The personalization of the view definition of that name, made when there is none yet. */
    private static PDefViewObject personalization(String viewDefFullName) {
        PDefViewObject pvo = PDefViewObject.findDefObject(viewDefFullName);
        if (pvo == null) {
            pvo = new PDefViewObject(ViewDefImpl.findDefObject(viewDefFullName));
            pvo.registerDefObject();
        }
        return pvo;
    }
}
