/*
 * Backs a programmatic view object whose rows list view definitions instead of database results.
 * On each query that is not skipped, it gathers entries from an internal custom-objects view
 * object and then from the MetaObjectManager's programmatic-use map. It looks up each entry's
 * label from its definition, sorts the entries by label, and stores them with a single iterator as
 * the collection's user data. The fetch callbacks then share that iterator: each created row
 * consumes one entry. So executeQueryForCollection must store the list before rows are fetched.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

public class ProgrammaticallyAccessibleViewObjectDefinitionImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

    /**
     * This is the default constructor.
     */
    public ProgrammaticallyAccessibleViewObjectDefinitionImpl() {
    }

    @Override
    protected void executeQueryForCollection(Object qc, Object[] params,
                                             int noUserParams) {
        // The framework passes the query collection as Object; when skip-query is set, no list is
        // built or stored for it.
        QueryCollection qcoll = (QueryCollection) qc;
        if (!qcoll.isSkipQuery()) {
            List<ProgrammaticallyAccessibleViewDefInfo> list =
                getProgrammaticallyAccessibleViewDefList(qcoll);
            // Sorts ascending by label, with null labels treated as empty, so labels "B", null,
            // "A" end up ordered null, "A", "B".
            if (list != null && list.size() > 0) {
                Collections.sort(list, ProgViewDefComparator.getInstance());
            }
            // The wrapper creates one iterator at this point, and both fetch callbacks advance or
            // test that same iterator.
            ProgViewDefList progVdlist = new ProgViewDefList(list);
            this.setUserDataForCollection(qcoll, progVdlist);
        }
        // The superclass is called whether or not the query was skipped.
        super.executeQueryForCollection(qcoll, params, noUserParams);
    }

    /*
     * Custom objects are collected first, then the entries of the
     * MetaObjectManager's ProgrammaticUseViewDefMap.
     */
    private static final String INTERNAL_VO_INST = "BUSED__CustObjs";

    /**
     * Definition used only when the internal instance does not yet exist on the root application
     * module.
     */
    private static final String INTERNAL_VDEF =
        "oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinition";

    private static final String ONLY_CUSTOM_CRITERIA =
        BusinessEditorLogic.TYPE_FILTER_CUSTOM_VCNAME;

    /**
     * Finds or creates the internal instance and applies the criteria only when creating it. It
     * re-executes the instance on every call, so the caller's hasNext/next loop starts at the
     * first row.
     */
    private ViewObject getCustomObjects() {
        ApplicationModule am =
            (ApplicationModule) getDBTransaction().getRootApplicationModule();
        ViewObjectImpl vo =
            (ViewObjectImpl) am.findViewObject(INTERNAL_VO_INST);
        if (vo == null) {
            vo =
                    (ViewObjectImpl) am.createViewObject(INTERNAL_VO_INST,
                                                         INTERNAL_VDEF);
            vo.applyViewCriteria(vo.getViewCriteria(ONLY_CUSTOM_CRITERIA));
        }
        vo.executeQuery();
        return vo;
    }

    /**
     * Custom-object rows come first and map entries follow, with no check for duplicates, so a
     * short name present in both sources appears twice. The caller's sort later reorders all
     * entries by label.
     */
    private List<ProgrammaticallyAccessibleViewDefInfo> getProgrammaticallyAccessibleViewDefList(QueryCollection qc) {
        List<ProgrammaticallyAccessibleViewDefInfo> ret =
            new ArrayList<ProgrammaticallyAccessibleViewDefInfo>();

        ViewObject vo = getCustomObjects();
        ProgrammaticallyAccessibleViewDefInfo p = null;
        while (vo.hasNext()) {
            Row r = vo.next();
            p = new ProgrammaticallyAccessibleViewDefInfo();
            // Reads the short name and full name from the SCName and SCFullName attributes of each
            // custom-object row.
            p.setShortName((String) r.getAttribute("SCName"));
            String viewDef = (String) r.getAttribute("SCFullName");
            p.setViewDefFullName(viewDef);
            p.setLabel(getLabelForViewDef(viewDef));
            ret.add(p);
        }

        Map<String, String> m =
            MetaObjectManager.getSingleton().getProgrammaticUseViewDefMap();
        if (m != null && m.size() > 0) {
            for (String shortName : m.keySet()) {
                p = new ProgrammaticallyAccessibleViewDefInfo();
                p.setShortName(shortName);
                String viewDef = m.get(shortName);
                p.setViewDefFullName(viewDef);
                p.setLabel(getLabelForViewDef(viewDef));
                ret.add(p);
            }
        }

        if (ret == null)
            return Collections.emptyList();
        return ret;
    }

    @Override
    protected boolean hasNextForCollection(Object qc) {
        // Casts the stored user data, so it relies on executeQueryForCollection having stored a
        // ProgViewDefList for this collection.
        return ((ProgViewDefList) this.getUserDataForCollection(qc)).getIterator().hasNext();
    }

    /**
     * Builds one row per call from the next list entry; the result set argument is not read.
     */
    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc,
                                                 ResultSet resultSet) {

        Iterator<ProgrammaticallyAccessibleViewDefInfo> iter = null;
        boolean fetchComplete = false;
        ViewRowImpl r = null;

        ProgrammaticallyAccessibleViewDefInfo progViewDefInfo;

        iter = ((ProgViewDefList) this.getUserDataForCollection(qc)).getIterator();

        if (iter.hasNext()) {
            r = this.createNewRowForCollection(qc);

            progViewDefInfo =
                    iter.next(); // moves pointer to new row

            // A null entry still yields a row, just with none of the three attributes populated.
            if (progViewDefInfo != null) {
                this.populateAttributeForRow(r, 0,
                                            progViewDefInfo.getShortName());
                this.populateAttributeForRow(r, 1,
                                            progViewDefInfo.getViewDefFullName());
                this.populateAttributeForRow(r, 2,
                                            progViewDefInfo.getLabel());
            }

        } else { // reached end of iterator so end fetch
            fetchComplete = true;
        }

        // Marks the fetch complete as soon as the last entry is consumed, so with two entries the
        // second call sets it. With an empty list, the first call returns null and sets it.
        if (fetchComplete || !iter.hasNext()) {
            this.setFetchCompleteForCollection(qc, true);
        }

        return r;
    }

    /**
     * Returns null when the name is null or no definition is found; the comparator then sorts such
     * entries as if labelled "".
     */
    private String getLabelForViewDef(String viewDefFullName) {
        String ret = null;
        if (viewDefFullName != null) {
            try {
                ViewDefImpl v =
                    ViewDefImpl.findDefObject(viewDefFullName);
                ret = Helper.getViewDefLabel(v);
            } catch (NoDefException e) {
                // no label when the definition cannot be found
            }
        }
        return ret;
    }

    public boolean adjustERCWithChangedRows() {
        return false;
    }

    /**
     * Pairs the sorted list with the single iterator created in the constructor; the list must be
     * non-null because iterator() is called immediately.
     */
    class ProgViewDefList {
        List<ProgrammaticallyAccessibleViewDefInfo> _list;
        Iterator<ProgrammaticallyAccessibleViewDefInfo> _iterator;

        public ProgViewDefList(List<ProgrammaticallyAccessibleViewDefInfo> list) {
            _list = list;
            _iterator = _list.iterator();
        }

        public List<ProgrammaticallyAccessibleViewDefInfo> getList() {
            return _list;
        }

        public Iterator<ProgrammaticallyAccessibleViewDefInfo> getIterator() {
            return _iterator;
        }
    }

    static class ProgViewDefComparator implements
        Comparator<ProgrammaticallyAccessibleViewDefInfo> {
        private ProgViewDefComparator() {
            super();
        }


        /**
         * One shared instance serves every sort, which works because the comparator keeps no
         * state.
         */
        public static final ProgViewDefComparator instance =
            new ProgViewDefComparator();

        public static ProgViewDefComparator getInstance() {
            return instance;
        }

        //sort order based on label of type
        @Override
        public int compare(ProgrammaticallyAccessibleViewDefInfo o1,
                           ProgrammaticallyAccessibleViewDefInfo o2) {
            String objDisplayLabel1 = o1.getLabel();
            String objDisplayLabel2 = o2.getLabel();
            if (objDisplayLabel1 == null) {
                objDisplayLabel1 = "";
            }
            if (objDisplayLabel2 == null) {
                objDisplayLabel2 = "";
            }
            // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zeta" sorts
            // before "alpha".
            return objDisplayLabel1.compareTo(objDisplayLabel2);
        }
    }
}
