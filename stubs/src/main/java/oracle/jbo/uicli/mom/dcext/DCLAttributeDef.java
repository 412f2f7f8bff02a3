// Stand-in for the host's DCLAttributeDef: a lookup (dynamic choice-list) attribute of a view definition whose
// list comes from another view definition. configure() adds to the view's personalization the attribute's and
// its foreign keys' view accessors on the list source and their lists of values, keeps the list's data filter
// criteria with the list source's personalization, adds the lookup accessor (an entity association and a view
// link from the list source's key to the foreign keys, reached through an accessor in the object's entity and
// view personalizations), marks the attribute's type as Lookup, marks the list source changed and sets up its
// row finder, through the context's helper.
package oracle.jbo.uicli.mom.dcext;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.ViewCriteria;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.EntityAssociation;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewCriteria;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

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
        helper.setVOAttrProperty(context, "AttributeType", "Lookup");
        helper.setLOVPVODirty(context, mViewDefFullName, mListViewDefFullName);
        helper.handleRowFinder(context, mListViewDefFullName, mViewDefFullName, mAttrName);
        addLookupAccessor(context, helper, pvo, keys, fks);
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

    /**
     * The lookup accessor (named by the helper for the attribute): an entity association from the list source's
     * primary entity (its key, one row) to the object's (the foreign keys) and a view link over it between the
     * two views, each reached from the object through the accessor added to its personalizations; saved through
     * the helper.
     */
    private void addLookupAccessor(DCExtContext context, DCExtHelper helper, PDefViewObject pvo, List<String> keys,
                                   List<String> fks) {
        String attr = helper.attrNameFromApiName(mAttrName);
        String accessor = helper.attrApiName(helper.generateAccessorName(context, attr));
        EntityReference listUsage = helper.getPrimaryEntityReferenceForViewDef(context, mListViewDefFullName);
        EntityReference usage = helper.getPrimaryEntityReferenceForViewDef(context, mViewDefFullName);
        ViewDefImpl listView = ViewDefImpl.findDefObject(mListViewDefFullName);
        List<String> listEntityKeys = new ArrayList<String>();
        for (String key : keys) {
            listEntityKeys.add(((ViewAttributeDefImpl)listView.findAttributeDef(key)).getEntityAttributeDef().getName());
        }
        String objectName = logicalName(helper, mViewDefFullName);
        EntityAssociation assoc = new EntityAssociation();
        assoc.setFullName(helper.defNameForNewAssociation(context, logicalName(helper, mListViewDefFullName), objectName,
                                                          attr));
        AssociationEnd listEnd = end(accessor, listUsage.getDefFullName(), listEntityKeys, assoc, "1");
        AssociationEnd end = end(objectName, usage.getDefFullName(), fks, assoc, "-1");
        assoc.setEnds(listEnd, end);
        ViewLinkDefImpl link = new ViewLinkDefImpl();
        link.setFullName(helper.defNameForNewViewLinkFromAssociation(context, assoc.getFullName()));
        link.setAssociationName(assoc.getFullName());
        AssociationEnd listViewEnd = end(accessor, mListViewDefFullName, keys, link, "1");
        AssociationEnd viewEnd = end(objectName, mViewDefFullName, fks, link, "-1");
        link.setEnds(listViewEnd, viewEnd);
        PDefEntityObject peo = PDefEntityObject.findDefObject(usage.getDefFullName());
        if (peo == null) {
            peo = new PDefEntityObject(usage.getEntityDef());
            peo.registerDefObject();
        }
        peo.addAttributeDef(new AssociationDefImpl(accessor, end, listEnd, false));
        pvo.addAttributeDef(new AssociationDefImpl(accessor, viewEnd, listViewEnd, false));
        assoc.saveXMLContents();
        link.saveXMLContents();
        helper.saveDefs(context, new Object[] { assoc, link });
    }

    private static AssociationEnd end(String name, String owner, List<String> attrs, MetaObject assoc,
                                      String cardinality) {
        AssociationEnd end = new AssociationEnd(name, owner, attrs, assoc);
        end.setProperty("Cardinality", cardinality);
        return end;
    }

    /** The object's name without its definition's package and API name suffix. */
    private static String logicalName(DCExtHelper helper, String viewDefFullName) {
        String shortName = viewDefFullName.substring(viewDefFullName.lastIndexOf('.') + 1);
        return helper.objectNameFromApiName(viewDefFullName, shortName);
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
