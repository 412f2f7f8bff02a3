// Stand-in for the host's DCLAttributeDef: a lookup (dynamic choice-list) attribute of a view definition whose
// list comes from another view definition. configure() names the attribute's list of values, marks the list
// source's customization as changed and sets up its row finder, through the context's helper.
package oracle.jbo.uicli.mom.dcext;

import java.util.ArrayList;
import java.util.List;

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
        helper.setVOAttrLOVName(context, "LOV_" + mAttrName);
        helper.setLOVPVODirty(context, mViewDefFullName, mListViewDefFullName);
        helper.handleRowFinder(context, mListViewDefFullName, mViewDefFullName, mAttrName);
    }
}
