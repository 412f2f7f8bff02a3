// Stand-in for the host's ApplicationModuleImpl: an application module instance; keeps its view object (with the
// view criteria their usages name applied) and view link instances (and nested modules) by name, its session
// with user data, and (as a root module) its DBTransaction; calls the project's create / connect /
// session-preparation hooks.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.NameClashException;
import oracle.jbo.Session;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.mom.xml.DefElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ApplicationModuleImpl implements ApplicationModule {
    private String mName;
    private MetaObject mDef;
    private ApplicationModuleImpl mParent;
    private final Map<String, ViewObjectImpl> mViewObjects = new LinkedHashMap<String, ViewObjectImpl>();
    private final Map<String, ViewLinkImpl> mViewLinks = new LinkedHashMap<String, ViewLinkImpl>();
    private final Map<String, ApplicationModuleImpl> mNested = new LinkedHashMap<String, ApplicationModuleImpl>();
    private final Map<String, Object> mProperties = new HashMap<String, Object>();
    private SessionImpl mSession;
    private DBTransactionImpl mTxn;
    private int mGeneratedNames;

    public ApplicationModuleImpl() {
    }

    /**
     * Sets the instance up from its definition: its view usages, nested modules and view link usages
     * (ViewUsage Name ViewObjectName; AppModuleUsage Name FullName; ViewLinkUsage Name ViewLinkObjectName
     * SrcViewUsageName DstViewUsageName), then runs create().
     */
    /**
     * Used by the client's Configuration: creates the root module of the definition, connects it over the
     * given JDBC connection (none: no database) and prepares its session.
     */
    public static ApplicationModuleImpl createRootApplicationModule(String defName, Connection conn) {
        MetaObject def = (MetaObject)MetaObjectManager.getSingleton().findAnyDefObject(defName);
        String project = def.getDefElement() == null ? null : def.getDefElement().readString("Project");
        if (project != null) {
            MetaObjectManager.getSingleton().loadProjectDefinition(project);
        }
        ApplicationModuleImpl am = createInstance(def.getName(), def, null, conn);
        am.connect(conn);
        return am;
    }

    /** As above; a root module's transaction has the connection before its view objects are made. */
    void init(String name, MetaObject def, ApplicationModuleImpl parent, Connection conn) {
        mName = name;
        mDef = def;
        mParent = parent;
        if (parent == null) {
            mSession = new SessionImpl();
            mTxn = new DBTransactionImpl(this);
            mTxn.setConnection(conn);
        }
        DefElement e = def == null ? null : def.getDefElement();
        if (e != null) {
            for (DefElement u : e.getChildrenList("ViewUsage")) {
                ViewObjectImpl vo = (ViewObjectImpl)createViewObject(u.readString("Name"), u.readString("ViewObjectName"));
                // the view criteria the usage names (ViewCriteriaUsage Name) are applied to the instance
                for (DefElement c : u.getChildrenList("ViewCriteriaUsage")) {
                    vo.setApplyViewCriteriaName(c.readString("Name"), true);
                }
            }
            for (DefElement u : e.getChildrenList("AppModuleUsage")) {
                MetaObject nd = (MetaObject)MetaObjectManager.getSingleton().findAnyDefObject(u.readString("FullName"));
                mNested.put(u.readString("Name"), createInstance(u.readString("Name"), nd, this));
            }
            for (DefElement u : e.getChildrenList("ViewLinkUsage")) {
                createViewLink(u.readString("Name"), u.readString("ViewLinkObjectName"),
                               findViewObject(u.readString("SrcViewUsageName")),
                               findViewObject(u.readString("DstViewUsageName")));
            }
        }
        create();
    }

    /** A module of the definition's component class (this class when it names none), set up. */
    static ApplicationModuleImpl createInstance(String name, MetaObject def, ApplicationModuleImpl parent) {
        return createInstance(name, def, parent, null);
    }

    static ApplicationModuleImpl createInstance(String name, MetaObject def, ApplicationModuleImpl parent,
                                                Connection conn) {
        String cls = def == null || def.getDefElement() == null ? null : def.getDefElement().readString("ComponentClass");
        ApplicationModuleImpl am =
            (ApplicationModuleImpl)RowDef.newInstance(RowDef.loadClass(cls, ApplicationModuleImpl.class));
        am.init(name, def, parent, conn);
        return am;
    }

    /** Connects the root module to the database (when a connection is given) and prepares its session. */
    void connect(Connection conn) {
        mTxn.setConnection(conn);
        afterConnect();
        prepareSession(mSession);
    }

    /** Disconnects the root module. */
    void disconnect() {
        beforeDisconnect();
        mTxn.disconnect();
    }

    // ---- hooks

    protected void create() {
    }

    protected void afterConnect() {
    }

    protected void beforeDisconnect() {
    }

    /** Prepares the session; the default prepares the module's session state. */
    protected void prepareSession(Session session) {
        prepareApplicationModuleSession(session);
        for (ApplicationModuleImpl n : mNested.values()) {
            n.prepareSession(session);
        }
    }

    protected void prepareApplicationModuleSession(Session session) {
    }

    protected void prepareForActivation(Element amNode) {
    }

    protected void prepareForPassivation(Document doc, Element parent) {
    }

    // ---- identity

    @Override
    public String getName() {
        return mName;
    }

    String getFullNameOf(String childName) {
        return mParent == null ? childName : mParent.getFullNameOf(mName) + "." + childName;
    }

    ApplicationModuleImpl getRoot() {
        return mParent == null ? this : mParent.getRoot();
    }

    /** The message bundle of the module's definition. */
    public oracle.jbo.common.ResourceBundleDef getResourceBundleDef() {
        return mDef == null ? null : mDef.getResourceBundleDef();
    }

    public Object getProperty(String name) {
        Object v = mProperties.get(name);
        return v != null || mDef == null ? v : mDef.getProperty(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    public Object removeProperty(String name) {
        return mProperties.remove(name);
    }

    // ---- session and transaction

    @Override
    public Session getSession() {
        return getRoot().mSession;
    }

    public DBTransaction getDBTransaction() {
        return getRoot().mTxn;
    }

    @Override
    public DBTransaction getTransaction() {
        return getRoot().mTxn;
    }

    public int executeCommand(String sql) {
        return getDBTransaction().executeCommand(sql);
    }

    /** The view objects of this module and its nested modules (with their accessors' view objects). */
    void collectViewObjects(List<ViewObjectImpl> into) {
        for (ViewObjectImpl vo : mViewObjects.values()) {
            vo.collectWithAccessors(into);
        }
        for (ApplicationModuleImpl n : mNested.values()) {
            n.collectViewObjects(into);
        }
    }

    /** The outermost module this one is nested in (itself when it is a root). */
    ApplicationModuleImpl rootModule() {
        return mParent == null ? this : mParent.rootModule();
    }

    /** All entity caches were dropped: the view objects fetch their rows again when next used. */
    void entityCachesRemoved() {
        for (ViewObjectImpl vo : mViewObjects.values()) {
            vo.entityCachesRemoved();
        }
        for (ApplicationModuleImpl n : mNested.values()) {
            n.entityCachesRemoved();
        }
    }

    void afterTransactionEnd(boolean committed) {
        if (!committed) {
            for (ViewObjectImpl vo : mViewObjects.values()) {
                vo.afterRollback();
            }
            for (ApplicationModuleImpl n : mNested.values()) {
                n.afterTransactionEnd(false);
            }
        }
    }

    // ---- view objects

    /** A new view object instance of the definition (a name is made up for a null name). */
    @Override
    public ViewObject createViewObject(String name, String viewDefName) {
        if (name == null) {
            name = "_vo" + (++mGeneratedNames);
        }
        if (mViewObjects.containsKey(name)) {
            throw new NameClashException(ViewDefImpl.VIEW_DEF_TYPE, name);
        }
        ViewDefImpl def = ViewDefImpl.findDefObject(viewDefName);
        ViewObjectImpl vo = ViewObjectImpl.createInstance(name, def, this);
        mViewObjects.put(name, vo);
        return vo;
    }

    /** The view object instance of that name (a "nested.name" path reaches nested modules), or null. */
    @Override
    public ViewObject findViewObject(String name) {
        if (name == null) {
            return null;
        }
        ViewObjectImpl vo = mViewObjects.get(name);
        if (vo == null) {
            int dot = name.indexOf('.');
            if (dot > 0) {
                ApplicationModuleImpl n = mNested.get(name.substring(0, dot));
                return n == null ? null : n.findViewObject(name.substring(dot + 1));
            }
        }
        return vo;
    }

    void viewObjectRemoved(ViewObjectImpl vo) {
        mViewObjects.remove(vo.getName());
        for (ViewLinkImpl vl : new ArrayList<ViewLinkImpl>(mViewLinks.values())) {
            if (vl.getMaster() == vo || vl.getDetail() == vo) {
                vl.remove();
            }
        }
    }

    /** Makes sure the named view objects exist (they are ready as soon as they are created). */
    public void prepareViewObjects(String[] voNames, String[][] attrNames, LocaleContext locale) {
        for (String n : voNames) {
            if (findViewObject(n) == null) {
                throw new JboException("No view object " + n + " in " + mName);
            }
        }
    }

    // ---- view links

    public ViewLink createViewLink(String name, String viewLinkDefName, ViewObject master, ViewObject detail) {
        if (mViewLinks.containsKey(name)) {
            throw new NameClashException(ViewDefImpl.VIEW_DEF_TYPE, name);
        }
        ViewLinkImpl vl = new ViewLinkImpl(name, ViewLinkDefImpl.findDefObject(viewLinkDefName),
                                           (ViewObjectImpl)master, (ViewObjectImpl)detail, this);
        mViewLinks.put(name, vl);
        return vl;
    }

    public ViewLink findViewLink(String name) {
        return mViewLinks.get(name);
    }

    void viewLinkRemoved(ViewLinkImpl vl) {
        mViewLinks.remove(vl.getName());
    }

    // ---- nested modules

    @Override
    public ApplicationModule findApplicationModule(String name) {
        return mNested.get(name);
    }

    @Override
    public String[] getApplicationModuleNames() {
        return mNested.keySet().toArray(new String[mNested.size()]);
    }

    /** Removes the module: a nested one leaves its parent; a root one is disconnected. */
    @Override
    public void remove() {
        if (mParent != null) {
            mParent.mNested.remove(mName);
        } else {
            disconnect();
        }
    }

    /** The session of a root module: user data and locale. */
    static final class SessionImpl implements Session {
        private final Map mUserData = new HashMap();
        private final LocaleContext mLocale = new DefLocaleContext(Locale.getDefault());

        @Override
        public Map getUserData() {
            return mUserData;
        }

        @Override
        public LocaleContext getLocaleContext() {
            return mLocale;
        }
    }
}
