package oracle.adf.businesseditor.model.util;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.RESTResourceBaseURLProvider;
import oracle.adf.businesseditor.model.RESTResourceBaseURLProviderImpl;
import oracle.adf.businesseditor.model.ViewPublishedAsRESTInfo;
import oracle.adf.businesseditor.model.ViewPublishedAsRESTInfoBase;
import oracle.adf.businesseditor.model.datatypes.CheckboxHandler;
import oracle.adf.businesseditor.model.datatypes.LookupHandler;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewDefNamesSupplier;
import oracle.adf.businesseditor.syscatext.views.PublishedViewDefNamesSupplierSupport;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.model.businesseditor.settings.resource.BusinessEditorSettingsBundle;
import oracle.adf.model.config.AdfmConfig;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.adfinternal.businesseditor.util.PDefUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.javatools.annotations.Concealed;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.LocaleContext;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.common.GroovyTypeHelper;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.common.PropertyDefaultContext;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.PersDefBase;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.CustomizableViewDef;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.syscat.SysCatEOPDefAttributeImpl;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.SessionOptions;
import oracle.mds.core.UserStateHandler;
import oracle.mds.exception.MDSException;
import oracle.mds.sandbox.SandboxHelper;
import oracle.mds.sandbox.SandboxUsage;
import oracle.mds.versioning.VersionContext;
import oracle.mds.versioning.VersionHelper;

import org.w3c.dom.NodeList;

/**
 * Utility til forskellige operationer
 */
public final class Helper extends BusinessEditorSettingsHelper {

  // Attribute names used in persdefs.
  public static final String EXT_PROP_PARENT_VIEWLINK_DEF = "ExtParentViewLinkDef";
  public static final String EXT_PROP_PARENT_VIEW_DEF = "ExtParentViewDef";

  // Custom property names on definitions.
  public static final String EXT_PROP_LOGICAL_OBJ_NAME = "ExtLogicalObjectName";
  public static final String EXT_PROP_PARENT_CHILD_ACCESSOR = "ExtParentChildAccessorName";

  public static final String EXT_PROP_FK_SOURCE_OBJECT = "ExtnFKSourceObject";

  // Prefixes for the LOV names of transient lookup attributes.
  public static final String ATTR_LOV_NAME_PREFIX = "LOV_For_";
  public static final String ATTR_LOV_VA_NAME_PREFIX = "LOVVA_For_";

  public static final String FK_ATTR_LOV_NAME_PREFIX = "FK_LOV_For_";
  public static final String FK_ATTR_LOV_VA_NAME_PREFIX = "FK_LOVVA_For_";

  private static final String LOOKUP_ACCESSOR_SUFFIX = "_Obj";
  private static final String FOREIGN_KEY_SUFFIX = "_Id";

  // Prefix for PDef definitions.
  public static final String PERSDEFPREFIX = "persdef.";

  // Prefix for top-level "user" pers def
  public static final String USERDEFPREFIX = "persdef.user.";

  // Name of the datasource used to generate Rowids.
  private static final String APPDB_DATASOURCE_NAME = "jdbc/ApplicationDBDS";

  private static final String QUOTE = "\"";

  public static final String RESID_SUFFIX = NamedObjectImpl.RESID_SUFFIX;

  private static final String ADFBUNDLEPREFIX = "${adfBundle['";
  private static final String ADFBUNDLEINFIX = "']['";
  private static final String ADFBUNDLESUFFIX = "']}";

  private static final String STRTOKEN = "%s";

  /**
   * Produces "${adfBundle['%s']['%s']}", to be formatted with bundle and key.
   */
  private static final String ADFBUNDLEEXPR =
    ADFBUNDLEPREFIX + STRTOKEN + ADFBUNDLEINFIX + STRTOKEN + ADFBUNDLESUFFIX;

  private static final String GLOBAL_JEDI_BUNDLE =
    "oracle.adf.businesseditor.model.util.BaseRuntimeResourceBundle";

  // The REST URL "path" for the latest version
  private static final String LATEST_VERSION_URL_PATH = "latest/";

  private static final String REST_DESCRIBE_URL_PATH = "/describe";

  private static final String DEFAULT_NAME_PREFIX = "X";

  private static final String XPATH_EXPR_BC4J_NS_PREFIX = "bc4j";

  private static final String XPATH_EXPR_ALL_CUST_ATTRS_IN_PDEF_VIEW =
    String.format("/%s:%s/%s:%s/@%s", XPATH_EXPR_BC4J_NS_PREFIX, "PDefViewObject",
                  XPATH_EXPR_BC4J_NS_PREFIX, "ViewAttribute", "Name");

  private static final String XPATH_EXPR_FIND_CUST_ATTR_IN_PDEF_VIEW =
    String.format("/%s:%s/%s:%s[@%s = '%%s']/@%s", XPATH_EXPR_BC4J_NS_PREFIX, "PDefViewObject",
                  XPATH_EXPR_BC4J_NS_PREFIX, "ViewAttribute", "Name", "Name");


  /*
   * Provider of the base URL used for REST-oriented operations.
   * Lazily initialized to an instance of RESTResourceBaseURLProviderImpl.
   */
  private static RESTResourceBaseURLProvider restResourceURLProvider = null;

  private static final char UNDERSCORE = '_';
  private static final String CHARSET = "UTF-8";
  private static final int ATTR_ALIAS_MAX_LENGTH = 30;
  private static final String INITIAL_LETTER_OF_ALIAS = "X";
  private static final String DUP_ALIAS_MARK = "X";
  private static final String FIRST_DUP_ALIAS_SUFFIX = "X0";
  private static final String REGEX_IS_FOREIGN_KEY = ".*_Id[0-9]*";
  private static final String REGEX_IS_RECONS_ALIAS = ".*X[0-9]+";
  private static final String[] AUTO_NUMBER_TOKEN_PATTERNS =
    { "0+", "YYYY", "YY", "DD", "MM", "u+", "U+" };
  private static final String CALC_STR_LENG_VO_NAME =
    "BusinessEditor__CalculateStringLength_Internal";
  private static final String CALC_DB_CHARSET_VDEF =
    "oracle.adf.businesseditor.model.views.CalculateStringLengthDBCharSet";
  private static final String NAME_WITH_JAPANESE_CHAR = "X\u4e00";
  private static final String WHITESPACE_PATTERN = "\\s+";
  private static final String NAME_SEPARATOR = "_";

  /**
   * Return a form of the name, which is the pass-in string with
   * leading and trailing spaces removed, and the intermediate strings being
   * connected by an underscore
   * @param name name
   * @return        formatted name.
   */
  public static String formatName(String name) {
    String value = name;
    if (value != null) {
      // Example: "  dept  no " becomes "dept_no". Null stays null.
      value = value.trim().replaceAll("\\s+", "_");
    }
    return value;
  }

  /**
   * @return package name used for new VO defs.
   */
  public static String packageNameForVO() {
    return BusinessEditorSettings.getInstance().getDefaultPackageName() + "." +
      "views";
  }

  public static String defNameForNewObjectVO(String voShortName) {
    return packageNameForVO() + "." + voShortName;
  }

  public static String packageNameForEO() {
    return BusinessEditorSettings.getInstance().getDefaultPackageName() + "." +
      "entities";
  }

  public static String defNameForNewObjectEO(String eoShortName) {
    return packageNameForEO() + "." + eoShortName;
  }

  /**
   * Convert a CSV list of items to a List.
   * @param s CSV list as a String.
   * @return list of items
   */
  public static List<String> csvToList(String s) {
    List<String> ret = new ArrayList<String>();
    if (s != null && s.length() > 0) {
      // Empty fields are skipped and tokens are not trimmed. Example: "a,,b" gives [a, b], and "a,
      // b" gives [a, " b"].
      StringTokenizer st = new StringTokenizer(s, ",");
      while (st.hasMoreTokens()) {
        ret.add(st.nextToken());
      }
    }
    return ret;
  }

  /**
   * Convert a list to a comma-separated value string.
   * @param list List of items.
   * @return        CSV String.
   */
  public static String toCSV(List<String> list) {
    return toCSV(list, false);
  }

  public static String toCSV(List<String> list, boolean quoted) {
    // An empty list yields null, not "". Example: [a, b] quoted gives "'a','b'".
    if (list == null || list.size() == 0) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    int i = 0;
    for (String item : list) {
      if (i > 0) {
        sb.append(",");
      }
      ++i;
      if (quoted) {
        sb.append("'");
      }
      sb.append(item);
      if (quoted) {
        sb.append("'");
      }
    }
    return sb.toString();
  }

  // Maps a logical trigger type name to the physical TriggerType name.
  public static String mapLogicalAttributeTriggerTypeToPhysicalType(String logicalType) {
    String triggerType = logicalType;
    // Inverse of mapPhysicalAttributeTriggerTypeToLogicalType. Any other value passes through
    // unchanged.
    if ("AfterFieldChanged".equals(triggerType)) {
      triggerType = TriggerType.Modify.toString();
    } else if ("BeforeFieldChanged".equals(triggerType)) {
      triggerType = TriggerType.Invalidate.toString();
    }
    return triggerType;
  }

  /**
   * Get the LOV name for a transient lookup attribute from its name.
   * @param transientLookupAttribute lookup attr name
   * @return        name of its LOV.
   */
  public static String getLOVNameForTransientLookupAttribute(String transientLookupAttribute) {
    return ATTR_LOV_NAME_PREFIX + transientLookupAttribute;
  }

  public static String getFKLOVNameForTransientLookupAttribute(String transientLookupAttribute) {
    return FK_ATTR_LOV_NAME_PREFIX + transientLookupAttribute;
  }

  // Maps a physical TriggerType name to the logical trigger type name.
  public static String mapPhysicalAttributeTriggerTypeToLogicalType(String triggerType) {
    // Any other value, including null, is returned unchanged.
    if (TriggerType.Modify.toString().equals(triggerType)) {
      triggerType = "AfterFieldChanged";
    } else if (TriggerType.Invalidate.toString().equals(triggerType)) {
      triggerType = "BeforeFieldChanged";
    }
    return triggerType;
  }

  public static String getLookupAccessorName(String origAttrName) {
    return origAttrName + LOOKUP_ACCESSOR_SUFFIX;
  }

  public static String getForeignKeyAttrName(String origAttrName) {
    return origAttrName + FOREIGN_KEY_SUFFIX;
  }

  public static String getLookupAttrNameFromAccessorName(String accessorName) {
    // take off any attribute prefix and suffix
    String unprefixed = attrNameFromApiName(accessorName);
    // The accessor name has the attribute prefix and suffix stripped first. Example with neither
    // configured: "Region_Obj" and "Region_Obj2" give "Region", "Region_ObjX" gives null, and a
    // name without "_Obj" gives null.
    if (unprefixed.contains(LOOKUP_ACCESSOR_SUFFIX)) {
      // we have to allow the chance that there might
      // be more than one, so take the last.
      String index = unprefixed.substring(unprefixed.lastIndexOf(LOOKUP_ACCESSOR_SUFFIX) +
                                          LOOKUP_ACCESSOR_SUFFIX.length());
      if (index != null && index.length() > 0) {
        try {
          // just being used to establish if it is well formed.
          Integer.parseInt(index);
        } catch (NumberFormatException ex) {
          return null;
        }
      }
      // The last occurrence is the one removed, so "A_Obj_Obj" gives "A_Obj".
      return unprefixed.substring(0, unprefixed.lastIndexOf(LOOKUP_ACCESSOR_SUFFIX));
    }
    return null;
  }

  // Utility methods for custom objects...

  /**
   * Return true if the ViewDefName <voShortName> exists in the system catalog.
   * @param voShortName short viewdef name (like "Region")
   * @return        true if it exists
   */
  public static boolean customObjectExists(String voShortName) {
    String defName = defNameForNewObjectVO(voShortName);
    try {
      ViewDefImpl.findDefObject(defName);
      return true;
    } catch (NoDefException nde) {
      return false;
    }
  }

  public static MetaObject findMetaObject(String defFullName) {
    return (MetaObject)MetaObjectManager.getSingleton().findAnyDefObject(defFullName);
  }

  public static MetaObject lookupMetaObject(String defFullName) {
    return (MetaObject)MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);
  }

  public static String getParentObjectDefFullNameFromCustomProperty(MetaObject defObj) {
    return (String)defObj.getProperty(EXT_PROP_PARENT_VIEW_DEF);
  }

  public static String getParentObjectDefFullNameFromCustomProperty(String defFullName) {
    MetaObject defObj = findMetaObject(defFullName);
    return (String)defObj.getProperty(EXT_PROP_PARENT_VIEW_DEF);
  }

  /**
   * Get the logical name of a VO (like "Region").
   * @param defFullName full definition name.
   * @return the logical object name
   */
  public static String getLogicalObjectName(String defFullName) {
    if (defFullName == null) {
      return null;
    }
    MetaObject defObj = lookupMetaObject(defFullName);
    if (defObj == null) {
      // no definition found: fall back to the last part of the name
      return JboNameUtil.getLastPartOfName(defFullName);
    }
    // An explicit logical name property wins, but it must be a valid name or
    // InvalidDefNameException is thrown. Without the property, a custom object's name has the
    // prefix and suffix stripped; other names are returned as they are.
    String logicalObjectName = (String)defObj.getProperty(EXT_PROP_LOGICAL_OBJ_NAME);
    if (logicalObjectName != null) {
      if (!JboNameUtil.isNameValid(logicalObjectName)) {
        // 11: view definition, 21: entity definition
        int typ = 11;
        if (defObj instanceof EntityDefImpl) {
          typ = 21;
        }
        throw new InvalidDefNameException(typ, logicalObjectName);
      }
      return logicalObjectName;
    }
    return objectNameFromApiName(defFullName, defObj.getName());
  }

  public static String getParentChildAccessorFor(String defFullName) {
    MetaObject defObj = findMetaObject(defFullName);
    return (String)defObj.getProperty("ExtParentChildAccessorName");
  }

  public static String getExtParentViewLinkDef(String defFullName) {
    MetaObject defObj = findMetaObject(defFullName);
    return (String)defObj.getProperty(EXT_PROP_PARENT_VIEWLINK_DEF);
  }

  /**
   * Get the logical (name of parent obj).
   * @return null if none is found
   */
  public static String getLogicalParentObjectName(ViewDefImpl v) {
    String parentObject = getParentObjectDefFullNameFromCustomProperty(v);
    if (parentObject != null) {
      return getLogicalObjectName(parentObject);
    } else {
      return null;
    }
  }

  /**
   * Get the logical name of the parent object to a given object (vo or eo) - or null.
   */
  public static String getLogicalParentObjectName(String defFullName) {
    String ret = null;
    String parentObject = getParentObjectDefFullNameFromCustomProperty(defFullName);

    if (parentObject != null) {
      ret = getLogicalObjectName(parentObject);
    }
    return ret;
  }

  /**
   * Get the display label of the parent object to a given object (vo or eo) - or null.
   */
  public static String getParentObjectDisplayName(String defFullName) {

    String ret = null;
    String parentObject = getParentObjectDefFullNameFromCustomProperty(defFullName);

    if (parentObject != null) {
      ret = Helper.getDefLabel(Helper.findMetaObject(noPersDef(parentObject)));
    }
    return ret;

  }

  public static boolean isNumericTypeFromTypeName(String typeName) {
    return isNumericType(DataTypeLogic.getInstance().getJavaTypeFromLogicalType(typeName));
  }

  public static boolean isNumericType(String className) {
    return JboTypeMap.isNumericType(JboTypeMap.javaTypeToSQLTypeId(className));
  }

  public static boolean isDateType(String className) {
    return JboTypeMap.isDateType(JboTypeMap.javaTypeToSQLTypeId(className));
  }

  /**
   * Check whether the named type is a Picklist type.
   * @param type type name
   * @return true if it is
   */
  public static boolean isPicklist(String type) {
    boolean isPicklist = "Picklist".equals(type);
    if (!isPicklist) {
      DataTypeHandler handler =
        DataTypeLogic.getInstance().getTypeHandlers().get(type);
      // A type matches either by its literal name or through a registered handler of the matching
      // class.
      isPicklist = handler != null && handler instanceof PicklistHandler;
    }
    return isPicklist;
  }

  public static boolean isCheckbox(String type) {
    boolean isCheckbox = "Checkbox".equals(type);
    if (!isCheckbox) {
      DataTypeHandler handler =
        DataTypeLogic.getInstance().getTypeHandlers().get(type);
      isCheckbox = handler != null && handler instanceof CheckboxHandler;
    }
    return isCheckbox;
  }

  public static boolean isLookup(String type) {
    boolean isLookup = "Lookup".equals(type);
    if (!isLookup) {
      DataTypeHandler handler =
        DataTypeLogic.getInstance().getTypeHandlers().get(type);
      isLookup = handler != null && handler instanceof LookupHandler;
    }
    return isLookup;
  }

  public static boolean hasLOV(String type) {
    return isLookup(type) || isCheckbox(type) || isPicklist(type);
  }

  /**
   * Return true if the pass-in view or entity object was created via the
   * business editor. If the object cannot be found, the name is checked
   * against the default package.
   * @param defFullName full name of viewobject def.
   * @return true if this is a custom object.
   */
  public static boolean isCustomObject(String defFullName) {
    RowDef rowDef = (RowDef)lookupMetaObject(defFullName);
    if (rowDef == null) {
      // An unknown definition counts as custom when its name lies under the default package, e.g.
      // "<pkg>.views.Region". Otherwise the "ExtnCustom" property must be exactly "Y".
      return defFullName.startsWith(BusinessEditorSettings.getInstance().getDefaultPackageName() +
                                    ".");
    }
    return "Y".equals(rowDef.getProperty("ExtnCustom"));
  }

  /**
   * Determines whether there is a REST web service set up for the specified view object
   * <p>
   * @param defFullName full view def name (*not* the data source resource display name (used in a
   *                    REST request))
   * @return *true* if a resource path defined for the view object, otherwise *false*
   */
  public static boolean isRESTWebServicePublished(String defFullName) {

    // Checks run in order: published REST info first, then a non-blank resource path for custom
    // objects, then the list of customizable REST view objects.
    if (hasRESTInfo(defFullName)) {
      return true;
    }
    if (isCustomObject(defFullName)) {
      String restResourcePath = getRESTWebServiceResourcePath(defFullName);
      return (restResourcePath != null && !restResourcePath.trim().isEmpty());
    }

    return (getRESTViewObjectNames().contains(defFullName));
  }

  /**
   * Determines whether the published view info holds a REST URL for the specified view object
   * <p>
   * @param defFullName full view def name
   * @return *true* if a REST URL is published for the view object, otherwise *false*
   */
  public static boolean hasRESTInfo(String defFullName) {

    PublishedViewDefNamesSupplier customNameSupplier =
      PublishedViewDefNamesSupplierSupport.getPublishedViewDefNamesSupplier();
    if (customNameSupplier != null && customNameSupplier instanceof ViewPublishedAsRESTInfo) {
      Map<String, Map<String, Object>> map =
        Helper.getViewPublishedAsRESTInfo((ViewPublishedAsRESTInfo)customNameSupplier);
      Map<String, Object> map2 = map != null ? map.get(defFullName) : null;

      // Only an entry holding the ExtRESTURL key counts. An entry without it is treated as not
      // published.
      if (map2 != null &&
          map2.containsKey(PublishedViewObjectDefinitionRowImpl.AttributesEnum.ExtRESTURL.name())) {
        return true;
      }
    }
    return false;
  }

  private static Collection<String> getRESTViewObjectNames() {
    return MetaObjectManager.getSingleton().getCustomizeableRESTViewObjectNames();
  }

  /**
   * @param v view-object-definition
   * @return  path representing the rest resource path
   *
   * @see #isRESTWebServicePublished(java.lang.String  )
   */
  public static String getRESTWebServiceResourcePath(ViewDefImpl v) {
    return getDefPropertyWithPDefCheck(v, "ExtRESTWebServiceResourcePath");
  }

  /**
   * @param defFullName full view def name
   * @return path representing the rest resource path
   *
   * @see #getRESTWebServiceResourcePath(oracle.jbo.server.ViewDefImpl  )
   * @see #isRESTWebServicePublished(java.lang.String  )
   */
  public static String getRESTWebServiceResourcePath(String defFullName) {
    ViewDefImpl v = null;
    try {
      v = ViewDefImpl.findDefObject(defFullName);
    } catch (NoDefException nde) {
      return null;
    }
    return getDefPropertyWithPDefCheck(v, "ExtRESTWebServiceResourcePath");
  }

  /**
   * Returns the URL path for a REST resource and latest version in the format: {@code base_rest_url
   * + "latest/" + resource_name} where base_rest_url is the URL of this application's REST interface
   * (obtained from the RESTResourceBaseURLProvider implementation) and resource_name is the REST
   * resource name.
   *
   * @param viewDefFullName - full name of viewobject def.
   * @return a REST URL
   */
  public static String getURLForRESTResource(String viewDefFullName) {
    return getURLForRESTResource(viewDefFullName, true);
  }

  /**
   * Returns the URL path for a REST resource and latest version in the format: {@code base_rest_url
   * + "latest/" + resource_name} where base_rest_url is the URL of this application's REST interface
   * (obtained from the RESTResourceBaseURLProvider implementation) and resource_name is the last
   * part of the view def name.
   *
   * @param viewDefFullName - full name of viewobject def.
   * @param appendSandbox whether to append the current sandbox name
   * @return a REST URL, or null if no base URL is available
   */
  public static String getURLForRESTResource(String viewDefFullName, boolean appendSandbox) {
    String restResourceBaseURL = getBaseURLForRESTRequest();
    if (restResourceBaseURL == null) {
      return null;
    }
    String objectApiName = JboNameUtil.getLastPartOfName(viewDefFullName);

    StringBuffer restResourceURL = new StringBuffer();
    // This is always true here, since a null base URL returned above.
    if (restResourceBaseURL != null) {
      restResourceURL = restResourceURL.append(restResourceBaseURL);
    }

    // Example: a definition "a.b.Region" gives base URL + servlet prefix + "latest/Region".
    String baseUrl =
      restResourceURL.append(getRESTURLPath()).append(LATEST_VERSION_URL_PATH).append(objectApiName).toString();

    // Only support sandboxes in Data Composer
    if (appendSandbox && isDataComposer()) {
      String sandboxName = findCurrentSandboxName();
      if (sandboxName != null) {
        baseUrl += "?sboxname=" + sandboxName;
      }
    }

    return baseUrl;
  }

  public static boolean isDataComposer() {
    Object isDataComposer = AdfmConfig.getCustomProperty("oracle.adfinternal.DataComposer");
    if (isDataComposer != null) {
      return Boolean.parseBoolean((String)isDataComposer);
    }
    return false;
  }
  
  private static String findCurrentSandboxName() {
    MDSSession mds = (MDSSession)ADFContext.findCurrent().getMDSSessionAsObject();
    VersionContext vctx = mds.getSessionOptions().getVersionContext();
    if (vctx != null) {
      SandboxUsage sboxUsage = SandboxHelper.getSandboxUsage(vctx);
      if (sboxUsage != null) {
        return sboxUsage.getSandboxName();
      }
    }
    return null;
  }

  private static String getRESTURLPath() {
    return BusinessEditorSettings.getInstance().getRESTResourceServletURLPrefix();
  }

  /**
   * Returns the URL for the following REST request:
   * <p>
   * <b>GET</b>&nbsp;/resources/{resource_name}/describe
   * <p>
   * This request provides the metadata for the specified REST resource.
   *
   * @param viewDefFullName - full name of viewobject def.
   * @return a REST URL
   */
  public static String getURLForRESTResourceDescribe(String viewDefFullName) {
    // The sandbox is left out here so that "?sboxname=" can follow "/describe" instead of
    // preceding it.
    String restResourceURL = getURLForRESTResource(viewDefFullName, false);
    if (restResourceURL == null) {
      return null;
    }
    restResourceURL += REST_DESCRIBE_URL_PATH;
    String sandboxName = findCurrentSandboxName();
    if (sandboxName != null && isDataComposer()) {
      restResourceURL += "?sboxname=" + sandboxName;
    }
    return restResourceURL;
  }

  private static String getBaseURLForRESTRequest() {
    URL url = getRESTResourceURLProvider().getRESTBaseURL();
    return url != null ? url.toString() : null;
  }

  /**
   * Return the instance of the URL provider used to obtain the base URL
   * for REST requests, creating the default implementation if needed.
   * @return        instance of a base URL provider.
   * @see RESTResourceBaseURLProvider
   */
  private static RESTResourceBaseURLProvider getRESTResourceURLProvider() {
    // The default provider is created on first use and kept for all later calls.
    if (restResourceURLProvider == null) {
      restResourceURLProvider = new RESTResourceBaseURLProviderImpl();
    }
    return restResourceURLProvider;
  }

  /**
   * Returns the list of REST operations that can be called on an entity collection.
   *
   * @param v viewobject definition.
   * @return list of rest operations that can be called.
   * @see #getURLForRESTResource(java.lang.String)
   */
  public static String getRESTWebServiceOperations(ViewDefImpl v) {
    return getDefPropertyWithPDefCheck(v, "ExtRESTWebServiceOperations");
  }

  /**
   * Returns the list of REST operations that can be invoked.
   *
   * @param defFullName full definition name for the view object
   * @return list of allowable REST operations
   * @see #getURLForRESTResource(java.lang.String )
   * @see #getRESTWebServiceOperations(oracle.jbo.server.ViewDefImpl)
   */
  public static String getRESTWebServiceOperations(String defFullName) {
    ViewDefImpl v = null;
    try {
      v = ViewDefImpl.findDefObject(defFullName);
    } catch (NoDefException nde) {
      return null;
    }
    return getRESTWebServiceOperations(v);
  }

  /**
   * Return true if the view def identified by <defFullName> is reference only.
   * @param defFullName Fullname of viewobject def.
   * @return        true if viewobjectdef is reference only
   */
  public static boolean isReferenceOnly(String defFullName) {
    ViewDefImpl v = null;
    try {
      v = ViewDefImpl.findDefObject(defFullName);
    } catch (NoDefException nde) {
      return false;
    }
    // Only the exact string "true" counts. A missing definition yields false.
    return "true".equals(v.getProperty("ExtReferenceOnly"));
  }

  public static boolean isDisplayTypeHidden(AttributeDef attrDef) {
    if ("Hide".equals(attrDef.getUIHelper().getDisplayHint(getLocaleContext()))) {
      return true;
    }
    return false;
  }

  /**
   * Return true if the attr def is one of the EO attrs pulled in via a reference.
   * @param attrDef attr def.
   * @return true if it is
   */
  public static boolean isReferenceAttribute(AttributeDef attrDef) {
    Object parent = ((AttributeDefImpl)attrDef).getParent();
    return (parent instanceof EntityReference && ((EntityReference)parent).isReference());
  }

  /**
   * Returns true if the pass-in attribute for a row definition, which belongs to an entity reference
   * specified as a read-only usage..
   * @param attrDef - attribute definition
   * @return        <b>true</b> if the attribute comes via a read-only entity reference.
   */
  public static boolean isReadOnlyEntityRefAttribute(AttributeDef attrDef) {
    Object parent = ((AttributeDefImpl)attrDef).getParent();
    return (parent instanceof EntityReference && ((EntityReference)parent).isReadOnly());
  }

  /**
   * Returns true if the pass-in attribute is created via the business editor.
   * @param attrDef - attribute definition
   * @return true if it is
   */
  public static boolean isCustomAttribute(AttributeDef attrDef) {
    Object parent = ((AttributeDefImpl)attrDef).getParent();
    // Attributes owned by a pers def are always custom. Attributes coming through an entity
    // reference are decided by the owning view definition, which may throw if the name is unknown
    // there.
    if (parent instanceof PDefRow) {
      return true;
    }
    if (parent instanceof EntityReference) {
      parent = ((EntityReference)parent).getParent();
      // Any other parent, including a plain entity definition, yields false.
      if (parent instanceof ViewDefImpl) {
        return isCustomAttribute((ViewDefImpl)parent, attrDef.getName());
      }
    }
    return false;
  }

  /**
   * Returns true if the named attribute is not part of the row definition itself but
   * is defined in its personalization and flagged as custom.
   * @param rd - row definition
   * @param attributeName - attribute name
   * @return true if it is
   */
  public static boolean isCustomAttribute(RowDef rd, String attributeName) {
    AttributeDef ad;
    PDefRow pdr;
    ad = rd.lookupAttributeDef(attributeName);
    // step 1: whatever was natural for this row def is not custom
    if (ad != null) {
      return false;
    }
    // step 2: find attribute def if there is one
    pdr = rd instanceof ViewDefImpl ?
          findPDefViewObject(rd.getDefFullName()) : (PDefRow)rd.getPersDef();
    if (pdr != null) {
      ad = pdr.lookupAttributeDef(attributeName);
      if (ad != null) {
        // step 3: return property
        String customAttrFlag = (String)ad.getProperty("ExtnCustom");
        return "Y".equals(customAttrFlag);
      }
    }
    // the attribute could not be found at all
    throw new NoDefException(131, attributeName, rd.getDefFullName());
  }

  /**
   * Returns true if the named attribute of the customizable view definition
   * is flagged as custom.
   * @param rd - customizable view definition
   * @param attributeName - attribute name
   * @return true if it is
   */
  public static boolean isCustomizableAttribute(CustomizableViewDef rd, String attributeName) {
    AttributeDef ad = rd.lookupAttributeDef(attributeName);
    if (ad != null) {
      String customAttrFlag = (String)ad.getProperty("ExtnCustom");
      return "Y".equals(customAttrFlag);
    }
    throw new NoDefException(131, attributeName, rd.getDefFullName());
  }

  /**
   * Gets the attribute definition from the view object definition name and attribute name,
   * looking in the personalization if the view definition does not have it.
   * <p>
   * @param voDefFullName full view def name
   * @param attrName attribute name
   * @return the attribute definition
   */
  public static AttributeDef getAttrDefFromViewDefAndAttrName(String voDefFullName,
                                                              String attrName) {
    AttributeDef attrDef;
    ViewDefImpl def = ViewDefImpl.findDefObject(voDefFullName);
    if (def != null) {
      attrDef = def.lookupAttributeDef(attrName);
      if (attrDef != null) {
        return attrDef;
      } else {
        PDefViewObject pdef = findPDefViewObject(voDefFullName);
        if (pdef != null) {
          attrDef = pdef.lookupAttributeDef(attrName);
          if (attrDef != null) {
            return attrDef;
          }
        }
      }
    }
    throw new NoDefException(131, attrName, voDefFullName);
  }

  /**
   * Returns the name of the attribute, without the attribute prefix and suffix.
   * @param s        - attribute api name.
   * @return          the name without the prefix and suffix.
   */
  public static String attrNameFromApiName(String s) {
    // Names may still end with one of the old suffixes; strip that one if so,
    // otherwise the current suffix.
    String suffix = findSuffixIfNameEndsWithOldSuffix(s, getOldAttrNameSuffixes());
    if (suffix == null) {
      suffix = getAttrNameSuffix();
    }
    return unprefixAndUnsuffixName(s, getAttrNamePrefix(), suffix);
  }

  /**
   * Returns the full name for the attribute, i.e., its prefixed and suffixed name.
   * @param  s      short name
   * @return        full name for the attribute.
   */
  public static String attrApiName(String s) {
    return prefixAndSuffixName(s, getAttrNamePrefix(), getAttrNameSuffix());
  }

  public static String objectNameFromApiName(String viewDefFullName, String s) {
    if (isCustomObject(viewDefFullName)) {
      String suffix = getObjectNameSuffixInConsolidatedMode(s);

      return unprefixAndUnsuffixName(s, getObjectNamePrefix(), suffix);
    } else {
      return s;
    }
  }

  public static String objectApiName(String name) {
    return objectApiName(null, name);
  }

  public static String objectApiName(String viewDefFullName, String name) {
    // For an object not created in the editor, the logical object name is returned and the name
    // argument is ignored.
    if (viewDefFullName != null && !isCustomObject(viewDefFullName)) {
      return getLogicalObjectName(viewDefFullName);
    }

    String suffix = getObjectNameSuffixInConsolidatedMode(viewDefFullName);
    return prefixAndSuffixName(name, getObjectNamePrefix(), suffix);
  }

  public static String functionNameFromApiName(String name) {
    return unprefixAndUnsuffixName(name, getFunctionNamePrefix(), getFunctionNameSuffix());
  }

  public static String functionApiName(String name) {
    return prefixAndSuffixNameWithExistenceCheck(name, getFunctionNamePrefix(),
                                                 getFunctionNameSuffix());
  }

  public static String customPropertyNamespaceFromApiNamespace(String name) {
    return unprefixAndUnsuffixName(name, getCustomPropertyNamespacePrefix(),
                                   getCustomPropertyNamespaceSuffix());
  }

  public static String customPropertyApiNamespace(String name) {
    return prefixAndSuffixNameWithExistenceCheck(name, getCustomPropertyNamespacePrefix(),
                                                 getCustomPropertyNamespaceSuffix());
  }

  private static String prefixAndSuffixName(String s, String prefix, String suffix) {
    if (s != null) {
      if (prefix == null) {
        prefix = "";
      }
      if (suffix == null) {
        suffix = "";
      }
      // Unlike the checked variant, this always adds both parts, even if already present.
      return prefix + s + suffix;
    }
    return null;
  }

  private static String prefixAndSuffixNameWithExistenceCheck(String s, String prefix,
                                                              String suffix) {
    if (s != null) {
      if (prefix == null) {
        prefix = "";
      }
      if (suffix == null) {
        suffix = "";
      }
      // The existence check makes this idempotent: "cust_Foo" with prefix "cust_" stays
      // "cust_Foo", and "Foo" becomes "cust_Foo".
      if (!s.startsWith(prefix)) {
        s = prefix + s;
      }
      if (!s.endsWith(suffix)) {
        s = s + suffix;
      }
    }
    return s;
  }

  private static String unprefixAndUnsuffixName(String s, String prefix, String suffix) {
    if (s != null) {
      if (prefix == null) {
        prefix = "";
      }
      if (suffix == null) {
        suffix = "";
      }
      int prefixLength = prefix.length();
      int suffixLength = suffix.length();
      boolean requiresPrefix = prefixLength > 0;
      boolean requiresSuffix = suffixLength > 0;
      // Both checks run on the original string, so the suffix test does not see the prefix
      // removal. Example: prefix "cust_", suffix "_c": "cust_Rev_c" gives "Rev". A part missing
      // from the string is left alone.
      boolean hasPrefix = s.startsWith(prefix);
      boolean hasSuffix = s.endsWith(suffix);
      if (requiresPrefix && hasPrefix) {
        s = s.substring(prefixLength);
      }

      if (requiresSuffix && hasSuffix) {
        s = s.substring(0, s.length() - suffixLength);
      }
    }
    return s;
  }

  // suffixes is expected to be a comma-separated list of suffixes,
  // or null
  public static String findSuffixIfNameEndsWithOldSuffix(String name, String oldSuffixes) {
    if (name != null && oldSuffixes != null && oldSuffixes.trim().length() > 0) {
      List<String> suffixList = Arrays.asList(oldSuffixes.split(","));
      // The first listed suffix the name ends with wins, so order matters. With "_c,_old_c",
      // "Foo_old_c" matches "_c". Entries are trimmed, and an entry that is blank after trimming
      // matches every name.
      for (String oldSuffix : suffixList) {
        String trimmedOldSuffix = oldSuffix.trim();
        if (name.endsWith(trimmedOldSuffix)) {
          return trimmedOldSuffix;
        }
      }
    }
    return null;
  }

  // Join a List of Strings with the specified separator; null if the list is
  // null or empty or the separator is null
  public static String join(List<String> slist, String separator) {
    if (slist == null || slist.isEmpty() || separator == null) {
      return null;
    }

    StringBuilder rString = new StringBuilder();

    for (String each : slist) {
      rString.append(each).append(separator);
    }

    // The trailing separator appended by the loop is cut off. Example: ["a","b"] with "," gives
    // "a,b".
    return rString.substring(0, rString.length() - separator.length());
  }

  public static Object getAttributeProperty(RowDef def, String name,
                                            String propName) {
    AttributeDefImpl attrDef = lookupAttributeDef(def, name);
    return attrDef.getProperty(propName);
  }

  public static AttributeDefImpl lookupAttributeDef(RowDef def, String name) {
    return (AttributeDefImpl)def.findAttrDefIncludingPDef(name);
  }

  public static String getExtensibleTableManagerApplicationId() {
    return BusinessEditorSettings.getInstance().getExtensibleTableManagerAppId();
  }

  /**
   * Find the PDefViewObject for the pass-in viewobjectdef name
   * @param viewDefFullName full viewdef name
   * @return PDefViewObject found, or null if there is none
   */

  public static PDefViewObject findPDefViewObject(String viewDefFullName) {
    return findPDefViewObject(ViewDefImpl.findDefObject(noPersDef(viewDefFullName)));
  }

  /**
   * Find the PDefViewObject for the pass-in viewobjectdef item.
   * @param vdi viewobjectdef object.
   * @return PDefViewObject or null if there isn't one.
   */
  public static PDefViewObject findPDefViewObject(ViewDefImpl vdi) {
    return PDefUtil.findPDefViewObject(vdi);
  }

  /**
   * Find an existing, or if one cannot be found, create and register a new
   * personalization object for the given view object definition.
   *
   * @param voDefFullName full definition name for the view object.
   * @return PersDef to alter.
   * @see #findPersDef
   */
  public static PDefViewObject findOrCreatePDefViewObject(String voDefFullName) {
    PDefViewObject pvo = null;
    boolean create = false;
    try {
      // A missing view definition is not an error here. A pers def is still created under the
      // given name.
      pvo = findPDefViewObject(voDefFullName);
      if (pvo == null) {
        create = true;
      }
    } catch (NoDefException nde) {
      // no view definition found: create the pers def anyway
      create = true;
    }

    if (create) {
      pvo = new PDefViewObject();
      pvo.setFullName(voDefFullName);
      // After registration, later lookups by this name return the same pers def.
      pvo.registerDefObject();
    }
    return pvo;
  }

  /**
   * Return the pers def of defObj - possibly null.
   * @param defObj definition for which to find the pers def
   * @return pers def.
   *
   * @see #findOrCreatePDefViewObject
   */
  public static PersDefBase findPersDef(MetaObject defObj) {
    if (defObj instanceof ViewDefImpl) {
      return findPDefViewObject((ViewDefImpl)defObj);
    } else {
      return defObj.getPersDef();
    }
  }

  /**
   * Return the resource bundle override for the given id, in the locale
   * used for custom resource strings.
   * @param resourceBundleId resource bundle id
   * @return ResourceBundle override
   */
  public static ResourceBundleWrapper getOverrideResourceBundle(String resourceBundleId) {
    return JboStringResourceHelper.getOverrideResourceBundle(resourceBundleId,
                                                             getLocaleForCustomResourceStrings());
  }

  /**
   * Derive a valid camel capped name from the display label.
   * Basis and example: "dept no." creates the name "DeptNo".
   * @param value display label to use
   * @return        newly created name.
   */
  public static String getValidNameFromDisplayLabel(String value) {
    String validName = Helper.stripToCamelCappedValidName(value);
    // try prefixing with X
    if (validName == null) {
      // A label with no valid identifier start, such as "123", is retried as "X123". The final
      // pass also drops a leading '_' and characters not valid in an XML tag name.
      validName = Helper.stripToCamelCappedValidName(DEFAULT_NAME_PREFIX + value);
    }
    return Helper.stripToValidJavaIdentifier(validName, false);
  }

  /**
   * Remove all characters from the string that cannot be part of a valid camelCaped
   * identifier in a programming language. Currently assumes the Java identifier
   * rules.
   * @param s String to clip.
   * @return Clipped string
   */
  public static String stripToCamelCappedValidName(String s) {
    // Input must not be null. Example: "dept no." becomes "Dept No." and then "DeptNo" once spaces
    // and the dot are stripped.
    int len = s.length();
    StringBuilder sb = new StringBuilder(len);
    boolean capitalizeNextLetter = true;
    for (int z = 0; z < len; z++) {
      char c = s.charAt(z);
      // keep spaces..
      if (Character.isSpaceChar(c)) {
        capitalizeNextLetter = true;
        sb.append(c);
      } else {
        sb.append(capitalizeNextLetter ? Character.toUpperCase(c) : c);
        capitalizeNextLetter = false;
      }
    }

    return stripToValidJavaIdentifier(sb.toString());
  }

  /**
   * Remove all characters from the string that cannot be part of a valid
   * identifier in a programming language. Currently assumes the Java rules.
   * @param name String to clip.
   * @return Clipped string
   */
  public static String stripToValidJavaIdentifier(String name) {
    return stripToValidJavaIdentifier(name, true);
  }

  /**
   * Remove all characters from the string that cannot be part of a valid
   * identifier in a programming language. Currently assumes the Java rules.
   * @param name String to clip.
   * @param ignoreExtraCheck if false, a leading '_' is also skipped and the
   *        characters must be valid in an XML tag name
   * @return Clipped string
   */
  public static String stripToValidJavaIdentifier(String name, boolean ignoreExtraCheck) {
    int len;
    // null case
    if (name == null || (len = name.length()) == 0) {
      return null;
    }

    StringBuilder retBuf = new StringBuilder();

    // check the first character
    int i;
    // Leading characters are dropped until one can start an identifier. If none can, i ends at len
    // and the result is null. Example: "123" has no valid start and gives null.
    for (i = 0; i < len; i++) {
      char ch = name.charAt(i);

      // '$' is skipped even though it is legal in a Java identifier.
      if (Character.isJavaIdentifierStart(ch) &&
          ch != '$' && (ignoreExtraCheck || ch != '_') &&
          (ignoreExtraCheck || JboNameUtil.xmlValidateTagStart(ch))) {
        retBuf.append(ch);
        // The break skips the loop's own increment, so i is advanced by hand; otherwise the second
        // loop would see the accepted start character again and append it twice. Example: "1a$b"
        // gives "a" here, and the second loop then adds "b", returning "ab".
        i++;
        break;
      }
    }

    // append to the return string starting from the current pos
    for (; i < len; i++) {
      char ch = name.charAt(i);

      if (Character.isJavaIdentifierPart(ch) && ch != '$' &&
          (ignoreExtraCheck || JboNameUtil.xmlValidateTagChar(ch))) {
        retBuf.append(ch);
      }
    }

    // return null if the string is empty
    if (retBuf.length() == 0) {
      return null;
    }
    return retBuf.toString();
  }

  /**
   * Return true if it is viable to create a new child object for a viewdef,
   * which should be specified by defName.
   * @param defName full viewdef name.
   * @return true if you can add childs
   *
   * @see #supportsChildObjects
   * @see #getLogicalParentObjectName
   */
  public static boolean allowsChildObject(String defName) {
    BusinessEditorSettings bes = BusinessEditorSettings.getInstance();
    boolean allowsCustomObjectCreation = bes.allowCustomObjectCreation();
    boolean allowMultiChildObjects = bes.allowMultiLevelChildObjects();
    if (allowsCustomObjectCreation) {
      // With multi-level children disabled, an object that already has a parent cannot get
      // children, whatever the object itself allows.
      if (!allowMultiChildObjects) {
        // if there is a parent, return false
        if (getLogicalParentObjectName(defName) != null) {
          return false;
        }
      }
      // check if the vo stops child creation
      if (supportsChildObjects(defName)) {
        return true;
      }
    }
    return false;
  }

  private static boolean supportsChildObjects(String viewDefFullName) {
    ViewDefImpl v = null;

    try {
      // Subtype objects, those with an object strategy on their primary entity, never allow
      // children unless the setting permits it.
      if (!Utils.isAllowCreateChildObjectsForSubtypeCustomObjects() && viewDefFullName != null) {
        EntityDefImpl entitydef = getPrimaryEntityDefForViewDef(viewDefFullName);
        if (CustomObjectTypeManager.getObjectStrategy(entitydef)!=null)
          return false;
      }
      // A non-empty "ExtCanAddChildObjects" on the pers def overrides the base definition. A
      // missing or empty value on the base definition, or a missing definition, allows children.
      PDefViewObject pdvo = PDefViewObject.findDefObject(viewDefFullName);
      if (pdvo != null) {
        String supportsChildObjects =
          (String)pdvo.getProperty("ExtCanAddChildObjects");
        if (supportsChildObjects != null && !supportsChildObjects.isEmpty()) {
          // The pers def value is parsed with Boolean.valueOf, so any text other than "true", in
          // any case, means false.
          return Boolean.valueOf(supportsChildObjects);
        }
      }
      v = ViewDefImpl.findDefObject(viewDefFullName);
      String supportsChildObjects =
        (String)v.getProperty("ExtCanAddChildObjects");
      if (supportsChildObjects == null || supportsChildObjects.isEmpty()) {
        return true;
      }
      return Boolean.valueOf(supportsChildObjects);
    } catch (NoDefException e) {
      return true;
    }

  }

  /**
   * Derive the name of the Data Filter view criteria to be associated to a given choice list.
   * @param viewDefFullName full viewdef name.
   * @param attributeName the name of the attribute that associated to a lov viewaccessor.
   * @return the name of the Data Filter view criteria to be associated to a given choice list.
   */
  public static String getDataFilterViewCriteriaNameFor(String viewDefFullName,
                                                        String attributeName) {
    String voDefLogicalName = getLogicalObjectName(viewDefFullName);
    // Example: logical name "Region" with attribute "Dept" gives "LOVVC_DataFilter_Region_Dept".
    return "LOVVC_DataFilter_" + voDefLogicalName + "_" +
      attributeName;
  }


  /**
   * Derive the name of the LOV Data Filter VO instance to be associated to a given choice list.
   * @param lovViewDefFullName full viewdef name.
   * @return the name of the Data Filter VO instance to be associated with the lov viewaccessor implemented by a choicel list
   */
  public static String getDataFilterVOInstanceNameFor(String lovViewDefFullName) {
    // No separator is inserted. "a.b.Dept" gives "LOV_DATA_FILTERDept", and null gives
    // "LOV_DATA_FILTER".
    return "LOV_DATA_FILTER" +
      ((lovViewDefFullName != null) ? JboNameUtil.getLastPartOfName(lovViewDefFullName) : "");
  }

  /**
   * Prepend persdef. to the passed-in string
   * (if it does not start with the string already)
   * @param fullDefName a definition name
   * @return modified def with the prefix added
   */
  public static String persDef(String fullDefName) {
    if (fullDefName.startsWith(PERSDEFPREFIX)) {
      return fullDefName;
    }
    // Idempotent. "persdef.user.x" already starts with "persdef." and is returned unchanged.
    return PERSDEFPREFIX + fullDefName;
  }

  /**
   * Prepend persdef.user. to the pass-in string.
   * (if it does not start with the string already)
   * @param fullDefName a definition name
   * @return        modified def with the prefix added
   */
  public static String userDef(String fullDefName) {
    if (fullDefName.startsWith(USERDEFPREFIX)) {
      return fullDefName;
    }
    // Only the full "persdef.user." is checked, so "persdef.x" becomes "persdef.user.persdef.x".
    return USERDEFPREFIX + fullDefName;
  }

  /**
   * Dump the rowset iterator's rows to stdout.
   * @param rsi Rowset iterator to dump.
   */
  public static void debugDumpRSI(RowSetIterator rsi) {
    debugDumpRSI(rsi, null);
  }

  /**
   * Dump the rowset iterator's rows to the writer specified as the second argument.
   * @param rsi Rowset iterator to dump.
   * @param out Writer to write the dump to.
   */
  public static void debugDumpRSI(RowSetIterator rsi, Writer out) {
    if (out == null) {
      // Without a writer, output goes to standard out.
      out = new PrintWriter(System.out);
    }

    // The iterator is positioned at the start before the row cache is dumped.
    rsi.first();
    rsi.previous();
    ViewRowSetImpl.dumpViewRowCache(rsi, out);
  }

  /**
   * Defaulting the Rowid AM datasource name. See PropertyMetadata.ENV_ROWID_AM_DS_NAME
   */
  public static void configureRowIdAMDatasourceIfNecessary() {
    if (BusinessEditorSettings.getInstance().isForceRowIdAMToUseApplicationDBDatasource() &&
        // only override to default if not already set
        PropertyDefaultContext.getInstance().getDirect(PropertyMetadata.ENV_ROWID_AM_DS_NAME.pName) ==
        null) {
      // Only set when the setting forces it and no value is already present.
      PropertyDefaultContext.getInstance().setDirect(PropertyMetadata.ENV_ROWID_AM_DS_NAME.pName,
                                                     APPDB_DATASOURCE_NAME);
    }
  }

  /**
   * Utility to truncate a string safely.
   * @param s String to truncate
   * @param len Length for truncation
   * @return String result of the method - possibly null
   */
  public static String truncate(String s, int len) {
    // Zero length, null and empty input all return null. A negative length throws from substring.
    // Example: ("abcdef", 3) gives "abc".
    if (len == 0 || s == null || s.length() == 0) {
      return null;
    }
    if (len >= s.length()) {
      return s;
    }
    return s.substring(0, len);
  }

  /**
   * Null value handling like NVl in SQL.
   * @param value Object tested for null.
   * @param dfltIfNull Value to return if value is null.
   * @return Value as given.
   */
  public static Object nvl(Object value, Object dfltIfNull) {
    return (value == null) ? dfltIfNull : value;
  }

  public static String quote(String s) {
    // Null becomes an empty quoted string, "\"\"". Embedded quotes are left as they are.
    return QUOTE + nvl(s, "") + QUOTE;
  }

  /**
   * Compare two object for inequality safely - return true
   * if they differ.
   * @param left left hand side.
   * @param right right hand side.
   * @return Whether the items differ.
   */
  public static boolean valuesDiffer(Object left, Object right) {
    // Two nulls do not differ, one null against a value does, and otherwise equals decides.
    return (left != right) && (left == null || right == null || !left.equals(right));
  }

  /**
   * Check whether the string array <code>arr</code> contains the string <code>str</code>.
   * Returns false if either is null.
   *
   * @param arr Array to test for containment of str.
   * @param str String to test whether it is an element of arr.
   * @return Whether the <code> arr </code> contains <code> str </code>
   */
  public static boolean arrayContainsStringEntry(String[] arr, String str) {
    boolean ret = false;
    if (arr == null || str == null) {
      return ret;
    }

    for (String s : arr) {
      // Array elements must be non-null. The argument is the one that may be null.
      if (s.equals(str)) {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   * This method legalizes the input object name to be SQL-friendly by
   * prepending a prefix if the input name does not start with a letter and
   * truncating it if it is too long. Multi-byte chars are kept.
   * This method assumes that the prefix and suffix are completely ASCII.
   * @param strName - attribute or object name to be legalized for use as alias in select clause.
   * return the legalized alias to be used in query, or the original name if an exception occured.
   */
  public static String legalizeObjectSQLAliasWithoutDuplicationCheckNoMultibyteStrip(String strName,
                                                                                     DBTransaction txn) {

    return internalLegalizeSQLAliasWithoutDuplicationCheck(strName, Helper.NameType.OBJECT, false,
                                                           true, txn);
  }

  /**
   * This method legalizes the input attribute name to be SQL-friendly by removing
   * multi-byte chars, prepending a prefix if the input name does not start with
   * a letter and truncating it if it is too long.
   * This method assumes that the attribute prefix and suffix are completely ASCII.
   * This method will return only the legalized base name without prefix nor postfix
   * @param strName - attribute or object name to be legalized for use as alias in select clause.
   * return the legalized alias to be used in query, or the original name if an exception occured.
   */
  public static String legalizeStandardAttributeSQLAliasWithoutDuplicationCheck(String strName,
                                                                                DBTransaction txn) {

    return internalLegalizeSQLAliasWithoutDuplicationCheck(strName, Helper.NameType.ATTRIBUTE, true,
                                                           false, txn);
  }


  /**
   * This method legalizes the input attribute name to be SQL-friendly by removing
   * multi-byte chars, prepending a prefix if the input name does not start with
   * a letter and truncating it if it is too long.
   * This method assumes that the attribute prefix and suffix are completely ASCII.
   * @param strName - attribute or object name to be legalized for use as alias in select clause.
   * return the legalized alias to be used in query, or the original name if an exception occured.
   */
  public static String legalizeAttributeSQLAliasWithoutDuplicationCheck(String strName,
                                                                        DBTransaction txn) {

    return internalLegalizeSQLAliasWithoutDuplicationCheck(strName, Helper.NameType.ATTRIBUTE, true,
                                                           true, txn);
  }


  private static String internalLegalizeSQLAliasWithoutDuplicationCheck(String strName,
                                                                        NameType type,
                                                                        boolean stripMultibyteChars,
                                                                        boolean leavePrefixSuffix,
                                                                        DBTransaction txn) {
    // A missing transaction or name is rejected before the try, so these two cases throw rather
    // than falling back to the original name.
    if (txn == null) {
      throw new RuntimeException(getResourceString(getGlobalResourceBundleId(), "NULL_DB_TXN_PARAM"));
    }
    if (strName == null || strName.isEmpty()) {
      throw new RuntimeException(getResourceString(getGlobalResourceBundleId(),
                                                   "NULL_ATTR_NAME_PARAM"));
    }
    String trimmedStr = strName;
    int prefSuffLen = 0;
    String prefix = null;
    String suffix = null;
    try {
      if (type == Helper.NameType.OBJECT) {
        prefix = (String)nvl(getObjectNamePrefix(), "");
        suffix = (String)nvl(getObjectNameSuffix(), "");
        trimmedStr = unprefixAndUnsuffixName(trimmedStr, prefix, suffix);
      } else if (type == Helper.NameType.ATTRIBUTE) {
        prefix = (String)nvl(getAttrNamePrefix(), "");
        suffix = (String)nvl(getAttrNameSuffix(), "");
        trimmedStr = unprefixAndUnsuffixName(trimmedStr, prefix, suffix);

        // If alias is _Id
        if (trimmedStr.matches(Helper.REGEX_IS_FOREIGN_KEY)) {
          int pos = trimmedStr.lastIndexOf(Helper.FOREIGN_KEY_SUFFIX);
          suffix = trimmedStr.substring(pos) + suffix;
          trimmedStr = trimmedStr.substring(0, pos);
        }
      }
      if (leavePrefixSuffix) {
        if (nonEmptyAndDoesNotStartWithLetter(prefix)) {
          // at least set to be "X" if prefix is a non-empty-string & not a letter
          prefix = DEFAULT_NAME_PREFIX + prefix;
        }
        // When prefix and suffix are kept, they take part of the 30-character limit. When they are
        // not kept, the base name gets all 30, and any "_Id" tail split off above is not in the
        // result.
        prefSuffLen = prefix.length() + suffix.length();
      } else {
        prefSuffLen = 0;
      }

      // An empty base name, for example when the input is only prefix plus suffix, throws at
      // charAt. The catch below then returns the original name.
      trimmedStr = initialCharacterCheck(trimmedStr);
      if (stripMultibyteChars) {
        trimmedStr = removeMultiByteCharsInString(trimmedStr);
      }

      //trim if Alias is too long
      trimmedStr = truncateAliasIfTooLong(trimmedStr, (ATTR_ALIAS_MAX_LENGTH - prefSuffLen), txn);
      if (leavePrefixSuffix) {
        trimmedStr = prefix + trimmedStr + suffix;
      }
    } catch (Exception e) {
      // Don't stop the process; fall back to the original name and log a warning.
      BusinessEditorLogger.warning("Fail to legalize SQL alias! Use the original name as alias.",
                                   e);
      // Every failure in the steps above, including a database error in the length query, falls
      // back to the unmodified input name.
      return strName;
    }
    return trimmedStr;
  }

  /**
   * Checks if the current DB Charset does not handle Multibyte cahracters very well
   * @param txn jbo transaction
   * @return boolean Indicating if the current DB Charset does not handle Multibyte cahracters very well
   */
  public static boolean isDBCharSetSingleByte(DBTransaction txn) {
    // The probe holds a non-ASCII character. The answer depends only on whether the database
    // charset reports losing characters for it.
    DBCharSetInfo info = getDBCharSetInfoFor(NAME_WITH_JAPANESE_CHAR,
                                             ATTR_ALIAS_MAX_LENGTH, txn);
    return info.isDBCharSetConversionProblems();
  }

  /**
   * Returns info about a string
   * @param s string
   * @param maxLen maximum length
   * @param txn jbo transaction
   */
  public static DBCharSetInfo getDBCharSetInfoFor(String s, int maxLen, DBTransaction txn) {
    RowSet rs = getCalculateStringLengthVO(txn);
    rs.setNamedWhereClauseParam("Bind_StringVal", s);
    rs.setNamedWhereClauseParam("Bind_TruncToMaxLen", maxLen);
    rs.executeQuery();
    // Only the first row is read. DbcsLength is the length in the database charset, and
    // DbCharsetLostChars "Y" means characters did not survive conversion.
    Row r = rs.first();
    return new DBCharSetInfo(((oracle.jbo.domain.Number)r.getAttribute("DbcsLength")).intValue(),
                             (String)r.getAttribute("MaxForIdentifier"),
                             "Y".equals(r.getAttribute("DbCharsetLostChars")));
  }

  /**
   * Returns a dedicated charset calculation VO RowSet
   * @param txn JBO transaction to use for retrieving it from root application module
   * @return RowSet of private testing VO
   */
  private static RowSet getCalculateStringLengthVO(DBTransaction txn) {
    ApplicationModule rootAM = txn.getRootApplicationModule();
    ViewObject vo = rootAM.findViewObject(CALC_STR_LENG_VO_NAME);
    // One view object per root application module is created on first use and found by name
    // afterwards. Passivation is off, so its bind values are not kept in saved state.
    if (vo == null) {
      vo =
          rootAM.createViewObject(CALC_STR_LENG_VO_NAME,
                                  CALC_DB_CHARSET_VDEF);
      ((ViewObjectImpl)vo).setPassivationEnabled(false);
    }
    return vo;
  }

  /**
   * @param s String to test.
   * @return Whether it is not empty and does not start with a letter. */
  public static boolean nonEmptyAndDoesNotStartWithLetter(String s) {
    return s != null && (s.length() > 0) && !startsWithLetter(s);
  }

  /**
   * @param s String to test.
   * @return Whether the string starts with a letter. */
  private static boolean startsWithLetter(String s) {
    if (s != null && !s.equals("")) {
      char firstChar = s.charAt(0);
      return Character.isLetter(firstChar);
    }

    return false;
  }


  /**
   * This method generates SQL-friendly alias for a given user view object.
   * This method assumes that the attribute prefix and suffix are completely ASCII.
   */
  public static String generateSQLAliasForViewDefinition(String viewAttributeName,
                                                         String viewDefFullName,
                                                         RowSet extensionVOAttributes,
                                                         DBTransaction txn) {
    // The legalized alias is computed before the uniqueness check, so a failure there still
    // returns a legal, if possibly duplicate, alias.
    String trimmedStr = legalizeAttributeSQLAliasWithoutDuplicationCheck(viewAttributeName, txn);

    try {
      trimmedStr = generateUniqueAliasName(viewDefFullName, extensionVOAttributes, trimmedStr);
      BusinessEditorLogger.info("!AFT-DUP-CHECK! Final trimmed str is: " + trimmedStr);
    } catch (Exception e) {
      // Don't stop the process due to uniqueness checking error; keep the
      // legalized alias and log a warning.
      BusinessEditorLogger.warning("Fail to generate unique attribute alias.", e);
    }

    return trimmedStr;
  }

  /**
   * @param targetStr string to check initial char
   * @return either an "X" prepended string or the same string
   * depending on the necessity
   */
  private static String initialCharacterCheck(String targetStr) {
    // Alias should not start with a number or be a reserved/keyword string
    if (!Character.isLetter(targetStr.charAt(0)) ||
        sqlReservedWords.contains(targetStr.toUpperCase())) {
      targetStr = DEFAULT_NAME_PREFIX + targetStr;
    }
    return targetStr;
  }

  /**
   * @param valStr String to be tested
   * @return boolean indicating if string is a sql reserved word or not
   */
  public static boolean isSQLReservedWord(String valStr) {
    if (valStr != null && sqlReservedWords.contains(valStr.toUpperCase())) {
      return true;
    }
    return false;
  }


  /**
   * @param targetStr string to remove multiByte characters
   * @return either only ACSII characters array string or the unmodified string
   * depending on the necessity
   */
  private static String removeMultiByteCharsInString(String targetStr) {

    byte[] bytesUTF8;
    try {
      bytesUTF8 = targetStr.getBytes("UTF-8");

      // Assume if the length of UTF-8 based conversion is longer
      // than the original itself, then possibly the string
      // has multi-byte characters
      if (bytesUTF8.length > targetStr.length()) {
        targetStr = cutMultiByte(targetStr);
      }
    } catch (UnsupportedEncodingException uee) {
      // Don't stop the procedure; keep the string unmodified.
      BusinessEditorLogger.warning("!Exception! charSet: UTF-8 is not supported! ", uee);
    }
    return targetStr;
  }

  private static String cutMultiByte(String s) {
    String str = "";

    for (int i = 0; i < s.length(); i++) {
      if (s.charAt(i) <= 0x007F) {
        str += s.charAt(i);
      }
    }

    // make sure the name is not empty
    if (str.isEmpty()) {
      str = FIRST_DUP_ALIAS_SUFFIX;
    }
    if (!Character.isLetter(str.charAt(0))) {
      str = DEFAULT_NAME_PREFIX + str;
    }

    return str;
  }

  /**
   * Truncate the Alias if it is too long based on the database character set
   *
   * @param targetStr - Alias needing to be truncated
   * @param maxLen maximum length
   * @return the original targetStr if it is within max length of characters
   * else it is the truncated string based on the maxLen and character set
   */
  public static String truncateAliasIfTooLong(String targetStr, int maxLen, DBTransaction txn) {
    if (txn == null) {
      throw new RuntimeException(getResourceString(getGlobalResourceBundleId(), "NULL_DB_TXN_PARAM"));
    }
    if (targetStr == null) {
      throw new RuntimeException(getResourceString(getGlobalResourceBundleId(), "NULL_ATTR_NAME_PARAM"));
    }
    // An empty name returns "" without querying the database.
    if (targetStr.isEmpty()) {
      return "";
    }
    String ret = targetStr;
    DBCharSetInfo info = getDBCharSetInfoFor(targetStr, maxLen, txn);
    int validNameLength = info.getLengthInDBCharsetBytes();

    // The database result decides both the length and the truncated text. Truncation also applies
    // when the charset reports lost characters, even within the limit.
    if (validNameLength > maxLen || info.isDBCharSetConversionProblems()) {
      ret = info.getTruncatedName();
    }
    return ret;
  }


  /**
   * This method appends a suffix as long as a given alias is already in use
   * in the view definition, its pers def or the extension VO attributes.
   */
  private static String generateUniqueAliasName(String viewDefFullName,
                                                RowSet extensionVOAttributes, String targetStr) {

    // Step 1: Get all attr aliases from current view object and its extension VO.
    Set<String> attrAliases = getAttrAliasesFromViewDefAndPDef(viewDefFullName, extensionVOAttributes);

    // Step 2: Check aliases in the current view object
    while (attrAliases.contains(targetStr.toLowerCase())) {
      // Since it's a duplicated alias already in the view object, rename it and then go through the
      // whole process again
      targetStr = reconstructAlias(targetStr);
    }

    return targetStr;
  }

  /**
   * This method finds all used aliases from given view definition and extension VO
   */
  private static Set<String> getAttrAliasesFromViewDefAndPDef(String viewDefFullName,
                                                              RowSet extensionVOAttributes) {
    HashSet<String> attrAliases = new HashSet<String>();
    String attrAlias = null;

    // Step 1: Iterate through current view object
    try {
      ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
      AttributeDef[] attrDefs;

      if (viewDef != null && (attrDefs = viewDef.getAttributeDefs()) != null) {
        for (AttributeDef attrDef : attrDefs) {
          if ((attrAlias = ((ViewAttributeDefImpl)attrDef).getAliasName()) != null) {
            attrAliases.add(attrAlias.toLowerCase());
          }
        }
      }
    } catch (NoDefException nde) {
      BusinessEditorLogger.fine("!ATTN! NoDefException is caught when finding ViewDef object", nde);
    }

    // Step 2: Get all attr aliases from PDef.
    try {
      PDefViewObject pDef = findPDefViewObject(viewDefFullName);
      AttributeDef[] attrDefs;

      if (pDef != null && (attrDefs = pDef.getAttributeDefs2()) != null) {
        for (AttributeDef attrDef : attrDefs) {

          if ((attrAlias = ((ViewAttributeDefImpl)attrDef).getAliasName()) != null) {
            attrAliases.add(attrAlias.toLowerCase());
          }
        }
      }
    } catch (NoDefException nde) {
      BusinessEditorLogger.fine("!ATTN! NoDefException is caught when finding PDef object", nde);
    }

    // Step 3: Find all "to-be-saved" attr aliases in the extension VO attributes.
    LightRowSetIterator<AttributeDefinitionRowImpl> iter =
      new LightRowSetIterator<AttributeDefinitionRowImpl>(extensionVOAttributes);

    try {
      for (AttributeDefinitionRowImpl attr : iter) {
        if ((attrAlias = attr.getSCAliasName()) != null) {
          attrAliases.add(attrAlias.toLowerCase());
        }

      }
    } finally {
      // The light iterator is closed even when reading a row fails.
      iter.close();
    }

    // This is to log all the alias names used in the VO
    logExistingAttrAliases(attrAliases);
    // Aliases from the view definition, its pers def and the unsaved extension rows are merged in
    // lower case. Missing definitions are only logged.
    return Collections.unmodifiableSet(attrAliases);
  }

  /**
   * This method is to log all the alias names used in the VO
   * @param attrAliases set with existing attr aliases
   */
  private static void logExistingAttrAliases(Set<String> attrAliases) {
    BusinessEditorLogger.info("!AAS! attrAliases has " + String.valueOf(attrAliases.size()) +
                              " elements.");

    for (String attrAlias : attrAliases) {
      BusinessEditorLogger.info("!AA! existing alias: " + attrAlias);
    }
  }

  /**
   * This method reconstructs a valid alias name by appending or incrementing a
   * duplication suffix, keeping the custom attribute name prefix and suffix.
   * This method assumes that the attribute prefix and suffix are completely ASCII.
   */
  private static String reconstructAlias(String attrAlias) {
    // Will be part of the returned string
    String prefix = (String)nvl(getAttrNamePrefix(), "");
    String suffix = (String)nvl(getAttrNameSuffix(), "");

    // If there's a custom prefix, have "X" before the customizable prefix.
    if (!prefix.isEmpty() && attrAlias.startsWith(DEFAULT_NAME_PREFIX + prefix)) {
      prefix = DEFAULT_NAME_PREFIX + prefix;
    }

    // Check the "true suffix" again if we have a foreignKey alias.
    if (attrAlias.matches(prefix + ".*" + FOREIGN_KEY_SUFFIX + "[0-9]*" + suffix)) {
      int pos = attrAlias.lastIndexOf(FOREIGN_KEY_SUFFIX);
      // For a foreign key alias, the "true" suffix runs from the last "_Id" to the end, so the
      // duplicate mark is put before it. Example: prefix "cust_", suffix "_c": "cust_Region_Id_c"
      // keeps suffix "_Id_c" and becomes "cust_RegionX0_Id_c".
      suffix = attrAlias.substring(pos);
    }

    // Step 1: Isolate attr alias by eliminating the prefix and suffix: eg.
    // "cust_Revenue" --> "Revenue" if alias and prefix is "cust_" and suffix is "".
    String nakedAttrAlias =
      attrAlias.substring(prefix.length(), attrAlias.lastIndexOf(suffix));

    // Step 2: Two cases for re-construct. 1. alias has never been a duplicated
    // alias before. 2. alias has a duplication postfix
    String dupAliasSuffix;
    // This also matches a name that happens to end in "X" and digits, so "BoxX9" becomes "BoxX10"
    // rather than "BoxX9X0". The number after the last "X" is parsed as an int.
    if (nakedAttrAlias.matches(REGEX_IS_RECONS_ALIAS)) {
      // Isolate number to prepare for postfix appending
      int dupAliasMarkPos = nakedAttrAlias.lastIndexOf(DUP_ALIAS_MARK);
      int numAfterMark =
        Integer.parseInt(nakedAttrAlias.substring(dupAliasMarkPos + DUP_ALIAS_MARK.length()));

      // Increment the dup-postfix of alias: "NameX0" --> "NameX1"
      nakedAttrAlias = nakedAttrAlias.substring(0, dupAliasMarkPos);
      dupAliasSuffix = DUP_ALIAS_MARK + String.valueOf(++numAfterMark);
    } else {
      // This is the first time this alias has duplicated
      dupAliasSuffix = FIRST_DUP_ALIAS_SUFFIX;
    }

    // Step 3: Truncate the original name to make room for suffix
    int maxLength = ATTR_ALIAS_MAX_LENGTH - prefix.length() - suffix.length();
    int exceededLength = nakedAttrAlias.length() + dupAliasSuffix.length() - maxLength;
    nakedAttrAlias = removeCharFromTheEnd(nakedAttrAlias, exceededLength);

    // Step 4: Add formatted dup-postfix to the original alias name: "Name" --> "NameX0"
    nakedAttrAlias = nakedAttrAlias + dupAliasSuffix;

    return prefix + nakedAttrAlias + suffix;
  }

  /**
   * This method removes chars from the end if truncation is needed
   */
  private static String removeCharFromTheEnd(String str, int num) {
    // A non-positive count, or one larger than the string, leaves the string unchanged. Example:
    // ("Name", 2) gives "Na"; ("Name", 9) gives "Name".
    if (num > 0 && str.length() - num >= 0) {
      str = str.substring(0, str.length() - num);
    }
    return str;
  }

  // Get the full name of the parent object of the given view definition.
  public static String getLogicalObjectFullName(String viewDefFullName) {
    return getParentObjectDefFullNameFromCustomProperty(viewDefFullName);
  }

  public static String getGlobalResourceBundleId() {
    return GLOBAL_JEDI_BUNDLE;
  }

  public static String buildGlobalResourceBundleReference(String sId) {
    return JboStringResourceHelper.buildGlobalResourceBundleReference(getGlobalResourceBundleId(),
                                                                      sId);
  }

  public static String parseOutMessageIdFromGlobalResourceBundleReference(String ref) {
    return JboStringResourceHelper.parseOutMessageIdFromGlobalResourceBundleReference(ref);
  }

  public static String getResourceString(String bundleName, String errorMsgId) {
    return getResourceString(bundleName, errorMsgId, null);
  }

  public static String getResourceString(String bundleName, String errorMsgId, Object[] values) {
    return JboStringResourceHelper.getResourceString(bundleName, errorMsgId, null,
                                                     getLocaleForCustomResourceStrings(), values);
  }

  public static String getResourceString(ResourceBundleDef bundleDef, String errorMsgId) {
    return JboStringResourceHelper.getResourceString(bundleDef, errorMsgId,
                                                     getGlobalResourceBundleId(),
                                                     getLocaleForCustomResourceStrings());
  }

  /**
   * Get the (potentially uncommited) value of given ui property hint for the given view definition.
   * @return null if there isn't any
   */
  public static String getPDefAttributeUIHintForViewAttribute(String viewDefFullName,
                                                              String viewAttributeName,
                                                              String hintName) {
    return getPDefAttributeUIHintForViewAttribute(viewDefFullName, viewAttributeName, hintName,
                                                  null);
  }

  public static String getPDefAttributeUIHintForViewAttribute(String viewDefFullName,
                                                              String viewAttributeName,
                                                              String hintName,
                                                              PDefViewObject pdvo) {
    ViewDefImpl v = ViewDefImpl.findDefObject(viewDefFullName);
    String hintValue = null;
    PDefAttribute pdvoAttr = null;
    // A pers def passed in is used as it is. Only when none is given is it looked up from the view
    // definition.
    if (pdvo == null) {
      pdvo = findPDefViewObject(v);
    }
    if (pdvo != null) {
      pdvoAttr = pdvo.lookupPersonalizedAttribute(viewAttributeName);
    }
    if (pdvoAttr != null) {
      hintValue = getUIHintForPDefAttribute(pdvoAttr, hintName);
    }
    return hintValue;
  }

  public static String getUIHintForPDefAttribute(PDefAttribute pdefAttr, String hintName) {
    // The hint is stored under hintName + RESID_SUFFIX as a bundle reference. Only its message id
    // is used, looked up in the global bundle.
    String hintExpr = (String)pdefAttr.getProperty(hintName + Helper.RESID_SUFFIX);
    if (hintExpr != null) {
      String msgId = parseOutMessageIdFromGlobalResourceBundleReference(hintExpr);
      return getResourceString(getGlobalResourceBundleId(), msgId);
    } else {
      return null;
    }
  }

  /**
   * Get the (potentially uncommited) value of given ui property hint for the given entity definition.
   * @return null if there isn't any
   */
  public static String getPDefAttributeUIHintForEntityAttribute(String entityDefFullName,
                                                                String entityAttributeName,
                                                                String hintName) {
    EntityDefImpl e = EntityDefImpl.findDefObject(entityDefFullName);
    PDefEntityObject pdeo = (PDefEntityObject)e.getPersDef();
    String hintValue = null;
    PDefAttribute pdeoAttr = null;
    if (pdeo != null) {
      pdeoAttr = pdeo.lookupPersonalizedAttribute(entityAttributeName);
    }
    if (pdeoAttr != null) {
      hintValue = getUIHintForPDefAttribute(pdeoAttr, hintName);
    }
    return hintValue;
  }

  public static boolean isInternalUseAttr(AttributeDef attr) {
    boolean ret = false;
    byte attrKind = attr.getAttributeKind();
    // Kind 99 is always internal. For the accessor kinds, only names listed in the view
    // definition's "VIEW_LINK_ACCESSORS_INTERNAL_USE" CSV are internal. Other kinds use
    // "ATTR_INTERNAL_USE", compared ignoring case.
    if (attrKind == 99) {
      return true;
    }

    if (attrKind == 2 || attrKind == 6) {
      // accessor attributes: check the view link accessors marked for internal use
      AttributeDefImpl attrImpl = (AttributeDefImpl)attr;
      NamedObjectImpl parent = attrImpl.getParent();
      if (parent != null) {
        DefinitionObject voParent = null;

        if (parent instanceof PDefViewObject) {
          // For a pers def parent, the list is read from its static definition, since the property
          // is kept there.
          voParent = ((PDefViewObject)parent).getStaticDef();
        } else if (parent instanceof ViewDefImpl) {
          voParent = (DefinitionObject)parent;
        }

        if (voParent != null) {
          String vlaInternal =
            (String)voParent.getProperty("VIEW_LINK_ACCESSORS_INTERNAL_USE");
          if (vlaInternal != null) {
            List<String> vlaInternalList = Helper.csvToList(vlaInternal);
            ret = vlaInternalList.contains(attr.getName());
          }
        }
      }
    } else {
      // Only "Y", in any case, marks a non-accessor attribute as internal.
      ret = "Y".equalsIgnoreCase((String)attr.getProperty("ATTR_INTERNAL_USE"));
    }

    return ret;
  }


  public static String getDefLabelNoFallback(MetaObject defObj) {
    return getDefPropertyWithPDefCheck(defObj, "LABEL");
  }

  public static String getViewDefLabel(ViewDefImpl vdef) {
    return getDefLabel(vdef, getLocaleContext());
  }

  public static String getViewDefLabel(ViewDefImpl vdef, LocaleContext locale) {
    return getDefLabel(vdef, locale);
  }

  public static String getDefLabel(MetaObject defObj) {
    return getDefLabel(defObj, getLocaleContext());
  }

  public static String getDefLabel(MetaObject defObj, LocaleContext locale) {
    String ret = getDefPropertyWithPDefCheck(defObj, "LABEL", locale);
    // Falls back to the logical object name, so a label is always produced for a found definition.
    if (ret == null) {
      ret = getLogicalObjectName(defObj.getFullName());
    }
    return ret;
  }

  /**
   * Get full name of the view definition at the other end of the given view link accessor attribute
   * @param attr The given view attribute definition
   * @return full name of the other viewdef object
   */
  public static String getAccessorAttrViewLinkEndViewDefFullName(ViewAttributeDefImpl attr) {
    String viewdefName = null;
    byte attrKind = attr.getAttributeKind();
    if (attrKind == 6) {
      ViewDefImpl otherViewDef = attr.getOtherViewDef();
      if (otherViewDef != null) {
        viewdefName = otherViewDef.getFullName();
      }
    }
    return viewdefName;
  }

  /**
   * Get the plural label of the view definition at the other end of the given view link accessor attribute
   * @param attr The given view attribute definition
   * @param viewDefFullName The given view-definition full name that wraps the given view attribute definition
   * @return label of the other viewdef object
   */
  public static String getLabelForAttrAssociatedRowIterator(ViewAttributeDefImpl attr,
                                                            String viewDefFullName) {

    String label = null;

    byte attrKind = attr.getAttributeKind();
    if (attrKind == 6) {
      ViewDefImpl otherViewDef = attr.getOtherViewDef();
      if (otherViewDef != null) {
        label = getDefLabelPlural(otherViewDef);
      }
    }
    return label;
  }

  public static String getDefLabelPluralNoFallback(MetaObject defObj) {
    return getDefPropertyWithPDefCheck(defObj, "LABEL_PLURAL");
  }

  public static String getViewDefLabelPlural(ViewDefImpl vdef) {
    return getDefLabelPlural(vdef, null);
  }

  public static String getViewDefLabelPlural(ViewDefImpl vdef, String defaultValue) {
    return getDefLabelPlural(vdef, defaultValue);
  }

  public static String getDefLabelPlural(MetaObject defObj) {
    return getDefLabelPlural(defObj, null);
  }

  public static String getDefLabelPlural(MetaObject defObj, String defaultValue) {
    String ret = getDefPropertyWithPDefCheck(defObj, "LABEL_PLURAL");
    if (ret == null) {
      // Order of fallbacks: plural label, then the given default, then the singular label with its
      // own fallback.
      ret = defaultValue != null ? defaultValue : getDefLabel(defObj);
    }
    return ret;
  }

  public static String getViewDefDescription(ViewDefImpl vdef) {
    return getDefDescription(vdef);
  }

  public static String getDefDescription(MetaObject defObj) {
    return getDefPropertyWithPDefCheck(defObj, "description");
  }

  private static String getDefPropertyWithPDefCheck(MetaObject defObj, String propName) {
    return getDefPropertyWithPDefCheck(defObj, propName, getLocaleContext());
  }

  private static String getDefPropertyWithPDefCheck(MetaObject defObj, String propName,
                                                    LocaleContext locale) {
    String ret = null;
    PersDefBase pdef = findPersDef(defObj);
    if (pdef != null) {
      // A value on the pers def overrides the base definition. The base value is read only when
      // the pers def has none.
      ret = (String)pdef.getProperty(propName, locale);
    }
    if (ret == null) {
      ret = (String)defObj.getProperty(propName, locale);
    }
    return ret;
  }

  public static LocaleContext getLocaleContext() {
    return new DefLocaleContext(getLocaleForCustomResourceStrings());
  }

  public static void parseForAutoNumberTokens(String stringToParse, List<String> validTokens,
                                              List<String> invalidTokens) {
    Pattern p = Pattern.compile("\\{(.*?)\\}");
    Matcher m = p.matcher(stringToParse);
    // Braces are matched lazily, so each pair is taken separately. Example: "{YYYY}-{000}-{x}-{}"
    // gives valid [YYYY, 000] and invalid ["{x}", "{}"]. Valid tokens are stored without braces,
    // invalid ones with them.
    while (m.find()) {
      String tokenWithBraces = stringToParse.substring(m.start(), m.end());
      int tokenWithBracesLength = tokenWithBraces.length();
      if (tokenWithBracesLength > 2) {
        String token = tokenWithBraces.substring(1, tokenWithBracesLength - 1);
        if (matchesAnyAutoNumberTokenPattern(token)) {
          validTokens.add(token);
        } else {
          invalidTokens.add(tokenWithBraces);
        }
      } else {
        invalidTokens.add(tokenWithBraces);
      }
    }
  }

  private static boolean matchesAnyAutoNumberTokenPattern(String token) {
    for (String autoNumberPattern : AUTO_NUMBER_TOKEN_PATTERNS) {
      // The whole token must match one pattern. "000" and "uuu" pass; "YYYYMM" does not, though
      // each part alone would.
      if (token.matches(autoNumberPattern)) {
        return true;
      }
    }
    return false;
  }

  public static String getSimpleTypeNameFor(String typeName) {
    String ret = null;
    // Only java.lang.String maps to "Text". Unknown types are returned unchanged.
    if ("java.lang.String".equals(typeName)) {
      ret = "Text";
    } else if (isNumericType(typeName)) {
      ret = "Number";
    } else if (isDateType(typeName)) {
      ret = "Date";
    } else {
      ret = typeName;
    }
    return ret;
  }

  public static String getDisplayLabelForVOAttribute(ViewDefImpl v, String voAttrName) {
    AttributeDef vatt = v.findAttrDefIncludingPDef(voAttrName);
    String ret = null;
    // Pers def hint lookup is skipped for custom attributes. Their label comes from the
    // attribute's own UI helper.
    if (!isCustomAttribute(vatt)) {
      ret = getPDefAttributeUIHintForViewAttribute(v.getFullName(), voAttrName, "LABEL");
    }
    if (ret == null) {
      ret = vatt.getUIHelper().getLabel(getLocaleContext());
    }
    return ret;
  }

  public static String getDisplayLabelForRowAttribute(Row r, String attrName) {
    String label = null;
    AttributeHints hints = r.getAttributeHints(attrName);
    if (hints != null) {
      label = hints.getLabel(getLocaleContext());
      if (label == null) {
        label = attrName;
      }
    }
    return label;
  }

  public static String getDisplayLabelForRowAttribute(Row r, int attrIndex) {
    String label = null;
    AttributeHints hints = r.getAttributeHints(attrIndex);
    if (hints != null) {
      label = hints.getLabel(getLocaleContext());
      if (label == null) {
        label = r.getAttributeNames()[attrIndex];
      }
    }
    return label;
  }

  /**
   * Return the name of the attribute in the view object or its pers def,
   * whose attribute def has eoAttrName as its entity attribute def
   * (null if there isn't one)
   * @param v ViewDefImpl containing the attribute
   * @param eoAttrName String from which the attr should originate via a non-null entity attr def.
   * @return the view attribute name or null
   */
  public static String findVOAttrNameForEOAttrName(ViewDefImpl v, String eoAttrName) {
    String voAttrName = null;
    boolean foundMatch = false;
    // Base attributes are searched before the pers def, and the first match wins. The pers def is
    // consulted only when the base has no match.
    for (AttributeDef attr : v.getAttributeDefs()) {
      AttributeDefImpl adi = ((ViewAttributeDefImpl)attr).getEntityAttributeDef();
      if (adi != null && adi.getName().equals(eoAttrName)) {
        voAttrName = attr.getName();
        foundMatch = true;
        break;
      }
    }
    if (!foundMatch) {
      PDefViewObject pdvo = findPDefViewObject(v);
      if (pdvo == null) {
        return voAttrName;
      }
      AttributeDef[] pdvoAttrs = pdvo.getAttributeDefs2();
      if (pdvoAttrs == null) {
        return voAttrName;
      }
      for (AttributeDef attr : pdvoAttrs) {
        AttributeDefImpl adi = ((ViewAttributeDefImpl)attr).getEntityAttributeDef();
        if (adi != null && adi.getName().equals(eoAttrName)) {
          voAttrName = attr.getName();
          break;
        }
      }
    }
    return voAttrName;

  }

  private static final Set sqlReservedWords = new HashSet();

  static {
    sqlReservedWords.add("ACCESS");
    sqlReservedWords.add("ADD");
    sqlReservedWords.add("ALL");
    sqlReservedWords.add("ALTER");
    sqlReservedWords.add("AND");
    sqlReservedWords.add("ANY");
    sqlReservedWords.add("AS");
    sqlReservedWords.add("ASC");
    sqlReservedWords.add("AUDIT");
    sqlReservedWords.add("BETWEEN");
    sqlReservedWords.add("BY");
    sqlReservedWords.add("CHAR");
    sqlReservedWords.add("CHECK");
    sqlReservedWords.add("CLUSTER");
    sqlReservedWords.add("COLUMN");
    sqlReservedWords.add("COMMENT");
    sqlReservedWords.add("COMPRESS");
    sqlReservedWords.add("CONNECT");
    sqlReservedWords.add("CREATE");
    sqlReservedWords.add("CURRENT");
    sqlReservedWords.add("DATE");
    sqlReservedWords.add("DECIMAL");
    sqlReservedWords.add("DEFAULT");
    sqlReservedWords.add("DELETE");
    sqlReservedWords.add("DESC");
    sqlReservedWords.add("DISTINCT");
    sqlReservedWords.add("DROP");
    sqlReservedWords.add("ELSE");
    sqlReservedWords.add("EXCLUSIVE");
    sqlReservedWords.add("EXISTS");
    sqlReservedWords.add("FILE");
    sqlReservedWords.add("FLOAT");
    sqlReservedWords.add("FOR");
    sqlReservedWords.add("FROM");
    sqlReservedWords.add("GRANT");
    sqlReservedWords.add("GROUP");
    sqlReservedWords.add("HAVING");
    sqlReservedWords.add("IDENTIFIED");
    sqlReservedWords.add("IMMEDIATE");
    sqlReservedWords.add("IN");
    sqlReservedWords.add("INCREMENT");
    sqlReservedWords.add("INDEX");
    sqlReservedWords.add("INITIAL");
    sqlReservedWords.add("INSERT");
    sqlReservedWords.add("INTEGER");
    sqlReservedWords.add("INTERSECT");
    sqlReservedWords.add("INTO");
    sqlReservedWords.add("IS");
    sqlReservedWords.add("LEVEL");
    sqlReservedWords.add("LIKE");
    sqlReservedWords.add("LOCK");
    sqlReservedWords.add("LONG");
    sqlReservedWords.add("MAXEXTENTS");
    sqlReservedWords.add("MINUS");
    sqlReservedWords.add("MLSLABEL");
    sqlReservedWords.add("MODE");
    sqlReservedWords.add("MODIFY");
    sqlReservedWords.add("NOAUDIT");
    sqlReservedWords.add("NOCOMPRESS");
    sqlReservedWords.add("NOT");
    sqlReservedWords.add("NOWAIT");
    sqlReservedWords.add("NULL");
    sqlReservedWords.add("NUMBER");
    sqlReservedWords.add("OF");
    sqlReservedWords.add("OFFLINE");
    sqlReservedWords.add("ON");
    sqlReservedWords.add("ONLINE");
    sqlReservedWords.add("OPTION");
    sqlReservedWords.add("OR");
    sqlReservedWords.add("ORDER");
    sqlReservedWords.add("PCTFREE");
    sqlReservedWords.add("PRIOR");
    sqlReservedWords.add("PRIVILEGES");
    sqlReservedWords.add("PUBLIC");
    sqlReservedWords.add("RAW");
    sqlReservedWords.add("RENAME");
    sqlReservedWords.add("RESOURCE");
    sqlReservedWords.add("REVOKE");
    sqlReservedWords.add("ROW");
    sqlReservedWords.add("ROWID");
    sqlReservedWords.add("ROWNUM");
    sqlReservedWords.add("ROWS");
    sqlReservedWords.add("SELECT");
    sqlReservedWords.add("SESSION");
    sqlReservedWords.add("SET");
    sqlReservedWords.add("SHARE");
    sqlReservedWords.add("SIZE");
    sqlReservedWords.add("SMALLINT");
    sqlReservedWords.add("START");
    sqlReservedWords.add("SUCCESSFUL");
    sqlReservedWords.add("SYNONYM");
    sqlReservedWords.add("SYSDATE");
    sqlReservedWords.add("TABLE");
    sqlReservedWords.add("THEN");
    sqlReservedWords.add("TO");
    sqlReservedWords.add("TRIGGER");
    sqlReservedWords.add("UID");
    sqlReservedWords.add("UNION");
    sqlReservedWords.add("UNIQUE");
    sqlReservedWords.add("UPDATE");
    sqlReservedWords.add("USER");
    sqlReservedWords.add("VALIDATE");
    sqlReservedWords.add("VALUES");
    sqlReservedWords.add("VARCHAR");
    sqlReservedWords.add("VARCHAR2");
    sqlReservedWords.add("VIEW");
    sqlReservedWords.add("WHENEVER");
    sqlReservedWords.add("WHERE");
    sqlReservedWords.add("WITH");
  }

  enum NameType {
    OBJECT, ATTRIBUTE
  }

  /**
   * Return the sandbox usage of the current MDS session, or null if there is none.
   * @return current sandbox usage
   */
  public static SandboxUsage getCurrentSandboxUsage() {
    ADFContext adf = ADFContext.getCurrent();
    MDSSession mdsSession = (MDSSession)adf.getMDSSessionAsObject();
    SessionOptions opts = mdsSession.getSessionOptions();
    if (opts != null) {
      VersionContext ctxt = opts.getVersionContext();
      if (ctxt != null) {
        SandboxHelper.get((MDSInstance)adf.getMDSInstanceAsObject());
        SandboxUsage sandboxUsage = SandboxHelper.getSandboxUsage(ctxt);
        return sandboxUsage;
      }
    }
    return null;
  }

  private static final class BC4JNamespaceContext implements NamespaceContext {
    @Override
    public String getNamespaceURI(String prefix) {
      // Only the "bc4j" prefix used by the XPath constants resolves. Any other prefix maps to the
      // empty namespace.
      if ("bc4j".equals(prefix)) {
        return "http://xmlns.oracle.com/bc4j";
      } else {
        return "";
      }
    }

    @Override
    public String getPrefix(String namespaceURI) {
      return null;
    }

    @Override
    public Iterator getPrefixes(String namespaceURI) {
      return null;
    }
  }

  /**
   * Return true if the attribute was created in the current sandbox.
   * Returns false if not in a sandbox.
   *
   * @param viewDefFullName full view def name
   * @param attrName attribute name
   * @return whether the attribute was created in the current sandbox
   */
  public static boolean checkAttributeCreatedInCurrentSandbox(String viewDefFullName,
                                                              String attrName) throws MDSException {
    // if it doesn't have a current sandbox, no
    if (getCurrentSandboxUsage() == null) {
      return false;
    }
    PDefViewObject vpdef = findPDefViewObject(viewDefFullName);
    AttributeDefImpl adef = null;
    if (vpdef != null) {
      adef = (AttributeDefImpl)vpdef.lookupAttributeDef(attrName);
    }
    if (adef == null) {
      // For an attribute outside the pers def, only the base definition customization API can mark
      // it as created here, through its "ExtnCustom" flag. A missing attribute throws.
      ViewDefImpl vdef = ViewDefImpl.findDefObject(Helper.noPersDef(viewDefFullName));
      adef = (AttributeDefImpl)vdef.findAttrDefIncludingPDef(attrName);
      if (adef != null) {
        if (useBaseDefCustomizationAPI()) {
          String customAttrFlag = (String)adef.getProperty("ExtnCustom");
          return "Y".equals(customAttrFlag);
        } else {
          return false;
        }
      } else {
        throw new NoDefException(231, attrName, viewDefFullName);
      }
    } else {
      MOReference vpdefRef = (MOReference)vpdef.getMdsReference();
      MDSSession preSandbox = getPreSandboxMDSSession();
      String result = null;
      try {
        MetadataObject metadataObject = preSandbox.getMetadataObject(vpdefRef);
        XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(new BC4JNamespaceContext());
        try {
          // '%%s' in the constant survives the first format as '%s', so the attribute name is
          // filled in here. A name containing an apostrophe makes the XPath invalid, and the catch
          // then applies.
          result = (String)xpath.evaluate(String.format(XPATH_EXPR_FIND_CUST_ATTR_IN_PDEF_VIEW,
                                                        attrName), metadataObject.getDocument(),
                                          XPathConstants.STRING);
          if ("".equals(result)) {
            result = null;
          }
        } catch (XPathExpressionException ex) {
          // String was invalid so assume result is empty.
          result = "";
        }
      } catch (MetadataNotFoundException ex) {
        result = null;
      }
      // An attribute missing from the pre-sandbox pers def, or a pers def missing there
      // altogether, counts as created in this sandbox. An invalid expression sets "" and so yields
      // false.
      return result == null;
    }
  }

  /**
   * Return true if the object was created in the current sandbox.
   * Returns false if not in a sandbox.
   *
   * @param defFullName full definition name
   * @return whether the object was created in the current sandbox
   */
  public static boolean checkObjectCreatedInCurrentSandbox(String defFullName) throws MDSException {
    // if it doesn't have a current sandbox, no
    if (getCurrentSandboxUsage() == null) {
      return false;
    }
    MetaObject defObj = Helper.findMetaObject(defFullName);
    // only definitions stored with scope 1 or 4 can have been created in a sandbox
    if (defObj.getDefScope() != 1 && defObj.getDefScope() != 4) {
      return false;
    }
    // if it doesn't have a reference, no
    MOReference moRef = (MOReference)defObj.getMdsReference();
    if (moRef == null) {
      return false;
    }
    // if it can be found in the pre-sandbox mds, no
    MDSSession preSandbox = getPreSandboxMDSSession();
    try {
      // Presence in the pre-sandbox session means the object existed before the sandbox.
      preSandbox.getMetadataObject(moRef);
      return false;
    } catch (MetadataNotFoundException ex) {
      // it can't be found in the pre-sandbox mds, yes
      return true;
    }
  }

  /**
   * Return a set of attributes of the PDef that were created in the current sandbox.
   *
   * @param viewDefFullName full view def name
   * @return Set<String>
   */
  public static Set<String> getAttributesCreatedInCurrentSandbox(String viewDefFullName) throws MDSException {
    HashSet<String> attrs = new HashSet<String>();
    // if it doesn't have a current sandbox, return nothing
    if (getCurrentSandboxUsage() == null) {
      return attrs;
    }

    PDefViewObject vpdef = findPDefViewObject(viewDefFullName);
    MOReference vpdefRef = (MOReference)vpdef.getMdsReference();
    AttributeDef[] adefs = vpdef.getAttributeDefs2();

    if (adefs != null) {
      attrs = new HashSet<String>(adefs.length);
      for (AttributeDef adef : adefs) {
        attrs.add(adef.getName());
      }
    }
    // remove the attributes that already exist without the sandbox
    MDSSession preSandbox = getPreSandboxMDSSession();
    NodeList baseAttrs = null;
    try {
      MetadataObject metadataObject = preSandbox.getMetadataObject(vpdefRef);
      XPath xpath = XPathFactory.newInstance().newXPath();
      xpath.setNamespaceContext(new BC4JNamespaceContext());
      try {
        // Get all attributes related to the ViewDef in the pre-sandbox metadata file
        baseAttrs =
            (NodeList)xpath.evaluate(XPATH_EXPR_ALL_CUST_ATTRS_IN_PDEF_VIEW,
                                     metadataObject.getDocument(), XPathConstants.NODESET);
      } catch (XPathExpressionException e) {
        // no base attributes: all in adefs are treated as created
      }
    } catch (MetadataNotFoundException ex) {
      // If the ViewDef does not exist in pre-sandbox MDS then return the ADefs
      return attrs;
    }

    if (baseAttrs != null) {
      int length = baseAttrs.getLength();
      for (int i = 0; i < length; i++) {
        // The result is the set difference between pers def attributes now and those in the
        // pre-sandbox document. If that document is missing, all current attributes are returned.
        attrs.remove(baseAttrs.item(i).getNodeValue());
      }
    }
    return attrs;
  }

  /**
   * Return a set of view names for the custom objects that were created in the current sandbox.
   *
   * @param customObjects rows of objects
   * @return Set<String>
   */
  public static Set<String> getObjectsCreatedInCurrentSandbox(RowSet customObjects) throws
                                                                                    MDSException {
    HashSet<String> objs = new HashSet<String>();
    // if it doesn't have a current sandbox, return nothing
    if (getCurrentSandboxUsage() == null) {
      return objs;
    }
    MDSSession preSandbox = getPreSandboxMDSSession();
    RowSetIterator iter = customObjects.createRowSetIterator(null);
    try {
      // Row validation is turned off so that walking the rows does not trigger validation. Only
      // scope-1 custom objects are compared against the pre-sandbox session.
      iter.setRowValidation(false);
      while (iter.hasNext()) {
        Row r = iter.next();
        if ((Boolean)r.getAttribute("SCExtIsCustomObject")) {
          ViewDefImpl vdef = ViewDefImpl.findDefObject((String)r.getAttribute("SCFullName"));
          if (vdef.getDefScope() == 1) {
            MOReference vdefRef = (MOReference)vdef.getMdsReference();
            try {
              preSandbox.getMetadataObject(vdefRef);
            } catch (MetadataNotFoundException ex) {
              objs.add(vdef.getFullName());
            }
          }
        }
      }
    } finally {
      // The secondary iterator is closed even on failure so that it does not stay registered on
      // the row set.
      iter.closeRowSetIterator();
    }
    return objs;
  }

  /**
   * Returns a new MDSSession using the label usages of the current version
   * context, i.e. without the current sandbox; null if not in a sandbox.
   *
   * @return MDSSession
   */
  private static MDSSession getPreSandboxMDSSession() throws MDSException {
    // Returns null outside a sandbox. Every caller checks getCurrentSandboxUsage first, so a null
    // session is not dereferenced there.
    if (getCurrentSandboxUsage() == null) {
      return null;
    }
    SessionOptions opts = null;
    ADFContext adf = ADFContext.getCurrent();
    MDSInstance mds = (MDSInstance)adf.getMDSInstanceAsObject();
    MDSSession session = (MDSSession)adf.getMDSSessionAsObject();
    UserStateHandler stateHndlr = session.getUserStateHandler();
    opts = session.getSessionOptions();
    VersionHelper helper = VersionHelper.get(mds);
    // The pre-sandbox context keeps only the label usages of the current version context, so
    // lookups in this session do not see sandbox content. Isolation level, locale, customization
    // config, creator name and user state handler are carried over from the current session.
    VersionContext preSandboxCtxt =
      helper.createVersionContext(opts.getVersionContext().getLabelUsages());
    opts =
        new SessionOptions(opts.getIsolationLevel(), opts.getLocale(), opts.getCustConfig(),
                           preSandboxCtxt, opts.getVersionCreatorName());
    MDSSession preSandbox = mds.createSession(opts, stateHndlr);
    return preSandbox;
  }

  private static DefinitionObject getAttributeOwnerDefinitionObject(int ownerDefType,
                                                                    String ownerDefFullName) {
    DefinitionObject parent = null;
    // Unknown owner types give null.
    switch (ownerDefType) {
    case 11: // view definition
      parent = ViewDefImpl.findDefObject(ownerDefFullName);
      break;
    case 21: // entity definition
      parent = EntityDefImpl.findDefObject(ownerDefFullName);
      break;
    case 211: // view pers def
      parent = PDefViewObject.findDefObject(ownerDefFullName);
      break;
    case 221: // entity pers def
      parent = PDefEntityObject.findDefObject(ownerDefFullName);
      break;
    }
    return parent;
  }

  public static PDefAttribute getDefinitionObject(SysCatEOPDefAttributeImpl def) {
    DefinitionObject parent = getAttributeOwnerDefinitionObject(def.getSCParentDefType(),
                                                                 def.getSCParentFullName());
    // The owner must resolve to a pers def row. An unknown owner type gives null and fails at this
    // cast.
    return ((PDefRow)parent).lookupPersonalizedAttribute(def.getSCName());
  }

  public static AttributeDefImpl getDefinitionObject(AttributeDefinitionRowImpl def) {
    DefinitionObject parent = getAttributeOwnerDefinitionObject(def.getSCParentDefType(),
                                                                def.getSCParentFullName());
    if (parent instanceof RowDef) {
      return (AttributeDefImpl)((RowDef)parent).lookupAttributeDef(def.getSCName());
    }
    if (parent instanceof PDefRow) {
      return (AttributeDefImpl)((PDefRow)parent).lookupAttributeDef(def.getSCName());
    }
    return null;
  }

  public static PDefViewObject getDefinitionObject(ViewObjectExtensionRowImpl def) {
    return PDefViewObject.findDefObject(def.getSCFullName());
  }

  public static PDefEntityObject getDefinitionObject(EntityObjectExtensionRowImpl def) {
    return PDefEntityObject.findDefObject(def.getSCFullName());
  }

  public static ViewDefImpl getDefinitionObject(ViewObjectDefinitionRowImpl def) {
    return ViewDefImpl.findDefObject(def.getSCFullName());
  }

  public static EntityDefImpl getDefinitionObject(EntityObjectDefinitionRowImpl def) {
    return EntityDefImpl.findDefObject(def.getSCFullName());
  }

  private static String getAttrNamePrefix() {
    return BusinessEditorSettings.getInstance().getCustomAttributePrefix();
  }

  private static String getAttrNameSuffix() {
    return BusinessEditorSettings.getInstance().getCustomAttributeSuffix();
  }

  private static String getOldAttrNameSuffixes() {
    return BusinessEditorSettings.getInstance().getOldCustomAttributeSuffixes();
  }

  private static String getObjectNamePrefix() {
    return BusinessEditorSettings.getInstance().getCustomObjectPrefix();
  }

  private static String getOldObjectNameSuffixes() {
    return BusinessEditorSettings.getInstance().getOldCustomObjectSuffixes();
  }

  private static String getObjectNameSuffix() {
    return BusinessEditorSettings.getInstance().getCustomObjectSuffix();
  }

  private static String getFunctionNamePrefix() {
    return BusinessEditorSettings.getInstance().getFunctionPrefix();
  }

  private static String getFunctionNameSuffix() {
    return BusinessEditorSettings.getInstance().getFunctionSuffix();
  }

  private static String getCustomPropertyNamespacePrefix() {
    return BusinessEditorSettings.getInstance().getCustomPropertyNamespacePrefix();
  }

  private static String getCustomPropertyNamespaceSuffix() {
    return BusinessEditorSettings.getInstance().getCustomPropertyNamespaceSuffix();
  }

  // Prepends the function name prefix unless the value already starts with it.
  @Concealed
  public static String applyFunctionNamePrefix(String value) {
    String functionaNamePrefix = Helper.getFunctionNamePrefix();
    // indexOf(...) != 0 is a "does not start with" test. Value must not be null, and a null prefix
    // leaves the value unchanged.
    if (functionaNamePrefix != null && value.indexOf(functionaNamePrefix) != 0) {
      return functionaNamePrefix + value;
    }
    return value;
  }

  private static boolean isDeprecatedInternal(DefinitionObject def) {
    if (def == null) {
      return false;
    }
    Object value = def.getProperty("DEFINITION_STATE");
    return "Deprecated".equals(value);
  }

  public static boolean isDeprecated(ViewDefImpl viewDef) {
    // Deprecation on either the base definition or its pers def counts.
    return isDeprecatedInternal(viewDef) || isDeprecatedInternal(viewDef.getPersDef());
  }

  public static boolean isDefDeprecated(MetaObject defObj) {
    return isDeprecatedInternal(defObj) || isDeprecatedInternal(defObj.getPersDef());
  }

  public static boolean isDeprecated(ViewAttributeDefImpl attrDef) {
    String vdefName = Helper.noPersDef(attrDef.getParent().getFullName());
    return isAttributeDeprecated(vdefName, attrDef.getName());
  }

  public static boolean isObjectDeprecated(String defFullName) {
    try {
      return defFullName != null && !defFullName.trim().isEmpty() &&
        isDefDeprecated(findMetaObject(noPersDef(defFullName)));
    } catch (NoDefException defex) {
      return false;
    }
  }

  public static Map<String, Map<String, Object>> getViewPublishedAsRESTInfo(ViewPublishedAsRESTInfoBase supplier) {
    if (supplier != null) {
      return supplier.getViewPublishedAsRESTInfo();
    }
    return Collections.emptyMap();
  }

  public static Map<String, Object> getViewPublishedAsRESTInfo(ViewPublishedAsRESTInfoBase supplier,
                                                               String viewFullName) {
    Map<String, Map<String, Object>> map = getViewPublishedAsRESTInfo(supplier);
    return map != null ? map.get(viewFullName) : null;
  }

  public static String getViewPublishedAsRESTInfo(ViewPublishedAsRESTInfoBase supplier,
                                                  String viewFullName, String attr) {
    Map<String, Object> map = getViewPublishedAsRESTInfo(supplier, viewFullName);
    return map != null ? (String)map.get(attr) : null;
  }

  public static boolean showRESTInfo(ViewPublishedAsRESTInfo supplier, String viewFullName) {
    return getViewPublishedAsRESTInfo(supplier, viewFullName) != null;
  }

  public static boolean isAttributeDeprecated(String defFullName, String attrApiName) {
    if (defFullName == null || attrApiName == null || defFullName.trim().isEmpty() ||
      attrApiName.trim().isEmpty()) {
      return false;
    }
    RowDef rowDef = (RowDef)findMetaObject(defFullName);
    // First try to call lookupAttributeDef
    AttributeDefImpl adef = (AttributeDefImpl)rowDef.lookupAttributeDef(attrApiName);
    // The base definition is checked first. The pers def lookup may throw NoDefException for an
    // unknown name, which yields false.
    if (isDeprecatedInternal(adef)) {
      return true;
    } else {
      try {
        // then look in the pers def as well
        adef = (AttributeDefImpl)rowDef.findAttrDefIncludingPDef(attrApiName);
        return isDeprecatedInternal(adef);
      } catch (NoDefException defex) {
        return false;
      }
    }
  }

  public static boolean isDisplayedLookupForeignKey(AttributeDef attr) {
    // Needs all three: the custom flag, a linked lookup attribute name, and display hint
    // "Display".
    return "Y".equals(attr.getProperty("ExtnCustom")) &&
      attr.getProperty("__LookupAttrName__") != null &&
      "Display".equals(attr.getUIHelper().getDisplayHint(getLocaleContext()));
  }

  public static boolean isObjectOrAttributeDeprecated(String viewDefFullName, String attrApiName) {
    if (viewDefFullName == null || attrApiName == null || viewDefFullName.trim().isEmpty() ||
      attrApiName.trim().isEmpty()) {
      return false;
    }
    ViewDefImpl viewDef = ViewDefImpl.findDefObject(noPersDef(viewDefFullName));
    if (Helper.isDeprecated(viewDef)) {
      return true;
    } else {
      // First try to call lookupAttributeDef
      AttributeDefImpl adef = (AttributeDefImpl)viewDef.lookupAttributeDef(attrApiName);
      if (isDeprecatedInternal(adef)) {
        return true;
      } else try {
        // then look in the pers def as well
        adef = (AttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrApiName);
        return isDeprecatedInternal(adef);
      } catch (NoDefException defex) {
        return false;
      }
    }
  }
  
  public static boolean validateSandboxEnforcement() {
    // Passes when sandbox enforcement is off, or when a sandbox is active.
    return !Feature.EnforceSandbox.isEnabled() || getCurrentSandboxUsage() != null;
  }

  // Returns the source attribute names of the lookup accessor association of
  // the transient lookup attribute, or null.
  public static List<String> getLookupForeignKeyAttrNamesFromTransientAttr(ViewDefImpl viewDef,
                                                                    AttributeDef transientLookupAttr) {
    List<String> ret = null;
    String relatedLookupAccessorAttrName =
      (String)transientLookupAttr.getProperty("__LookupAccessor__");
    if (relatedLookupAccessorAttrName != null) {
      EntityDefImpl entDef =
        getPrimaryEntityDefForViewDef(viewDef.getDefFullName());
      AttributeDef relatedLookupAccessor =
        entDef.findAttrDefIncludingPDef(relatedLookupAccessorAttrName);
      if (relatedLookupAccessor instanceof AssociationDefImpl) {
        AssociationDefImpl assocDef = (AssociationDefImpl)relatedLookupAccessor;
        AttributeDefImpl[] sourceAttrs = assocDef.getAttributeDefImpls();
        if (sourceAttrs != null) {
          int numSourceAttrs = sourceAttrs.length;
          for (int z = 0; z < numSourceAttrs; z++) {
            // The list is created only when there is a source attribute, so callers get null
            // rather than an empty list.
            if (ret == null) {
              ret = new ArrayList<String>();
            }
            ret.add(sourceAttrs[z].getName());
          }
        }
      }
    }
    return ret;
  }

  public static AttributeDef getEoAttrDefForValidationRule(ViewDefImpl viewDef,
                                                            String voAttrName) {
    ViewAttributeDefImpl attrDef =
      (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(voAttrName);
    EntityDefImpl entDef =
      getPrimaryEntityDefForViewDef(viewDef.getDefFullName());
    // For non-zero kinds of custom attributes, the lookup's first foreign key attribute is used
    // instead of the view attribute's own entity attribute.
    if (attrDef.getAttributeKind() != 0 &&
        isCustomAttribute(attrDef)) {
      List<String> fkAttrNames =
        getLookupForeignKeyAttrNamesFromTransientAttr(viewDef, attrDef);
      if (fkAttrNames != null && !fkAttrNames.isEmpty()) {
        // only the first foreign key attribute is used
        return entDef.findAttrDefIncludingPDef(fkAttrNames.get(0));
      }
    }
    return attrDef.getEntityAttributeDef();
  }

  public static boolean startsWithDecoratedPartnerShortName(String s) {
    return BusinessEditorSettings.getInstance().startsWithDecoratedPartnerShortName(s);
  }

  // Returns the foreign key attribute names of the lookup that this
  // lookup foreign key attribute belongs to, or null.
  public static List<String> getLookupForeignKeyAttrNamesFromFKAttr(ViewDefImpl viewDef,
                                                 AttributeDef lookupForeignKeyAttr) {
    List<String> ret = null;
    String lookupTransientAttrName =
      (String)lookupForeignKeyAttr.getProperty("__LookupAttrName__");
    if (lookupTransientAttrName != null) {
      AttributeDef transientLookupAttr =
        viewDef.findAttrDefIncludingPDef(lookupTransientAttrName);
      ret = getLookupForeignKeyAttrNamesFromTransientAttr(viewDef, transientLookupAttr);
    }
    return ret;
  }
  
  public static String getPersonalizationCodeSourceNameFor(String viewDefFullName){
    if(viewDefFullName==null){
      return null;
    }
    // Example: "a.b.Region" gives "a_b_Region_PersonalizationCodeSource".
    return viewDefFullName.replace('.', '_').concat("_").concat(
                                                "PersonalizationCodeSource");
  }

  public static Class[] convertParams(LinkedHashMap<String, String> params) throws ClassNotFoundException  {
    Class[] ret = null;
    if (params != null) {
      ret = new Class[params.size()];
      int z = 0;
      // The LinkedHashMap keeps insertion order, so the classes line up with parameter order. Null
      // input gives null; an unknown type throws ClassNotFoundException.
      for (String paramName : params.keySet()) {
        Class c = JBOClass.forName(GroovyTypeHelper.expandAutoImportedGroovyType(params.get(paramName)));
        ret[z] = c;
        z++;
      }
    }
    return ret;
  }

  public static Locale getLocaleForOutofBoxMessageStrings() {
    Locale locale = ADFContext.getCurrent().getLocale();
    // Without a context locale, the root locale is used.
    return locale != null ? locale : Locale.ROOT;
  }

  /**
   * @return the latest version or null if it cannot be determined
   */
  public static String getVersion(){
      String ret = null;
      try{
          // Any failure reading the version configuration yields null.
          ret = AdfmConfig.getVersionConfig().getLatestVersion().getName();
      }catch (Exception e) {
          // version configuration not available
      }
      return ret;
  }

  /**
   *
   * @param viewDefFullName The full name of the VO that implements the service.
   * @param listBindingDefName The name of the listbindingdef defined on the view object.
   * @return LOV resource for the latest version named ${logicalObjectName}_${listBindingDefName}
   */
    public static LOVResource restLOVPathNameInternal(String viewDefFullName, String listBindingDefName) {
        String
            resourceName = getLogicalObjectName(viewDefFullName) + "_" + listBindingDefName;
        return new LOVResource(getVersion(), new String[] { resourceName });
    }

  /**
   *
   * @param viewDefFullName The full name of the VO that implements the service.
   * @param listBindingDefName The name of the listbindingdef defined on the view object.
   * @return the LOV resource path without the version
   */
    public static String restLOVPathNameNoVersion(String viewDefFullName, String listBindingDefName) {
        String lovResourceString = restLOVPathNameInternal(viewDefFullName, listBindingDefName).toString();
        // keep the part after the version separator
        return lovResourceString.split(":")[1];
    }

  /**
   *
   * @param viewDefFullName The full name of the VO that implements the service.
   * @param listBindingDefName The name of the listbindingdef defined on the view object.
   * @return LOV resource including the version
   */
    public static LOVResource restLOVPathNameWithVersion(String viewDefFullName, String listBindingDefName) {
        return restLOVPathNameInternal(viewDefFullName, listBindingDefName);
    }

  /**
   *
   * @param viewDefFullName The full name of the VO that implements the service.
   * @param listBindingDefName The name of the listbindingdef defined on the view object.
   * @return REST usage id for the LOV resource
   */
    public static String restLOVUsageIdName(String viewDefFullName, String listBindingDefName) {

        return (getVersion() + "_" + getLogicalObjectName(viewDefFullName) + "_" +
            listBindingDefName + "Resources");
    }

  /**
   * Compute the viewAccessor name of an attribute with an LOV association
   * @param viewDef VO definition for which to find the LOV association
   * @param attrName Name of the VO attribute
   * @return viewAccessor name if LOV found and null if no LOV definition
   */
  public static String getViewAccessorNameForFieldWithLOV(CustomizableViewDef viewDef,
                                                           String attrName) {
      if (viewDef instanceof ViewDefImpl) {
          ViewDefImpl vdef = (ViewDefImpl) viewDef;
          PDefViewObject pdvo = (PDefViewObject) vdef.getPersDef();
          ViewAttributeDefImpl vattr = (ViewAttributeDefImpl) vdef.findAttrDefIncludingPDef(attrName);
          
          String lovName = vattr.getLOVName();
          if (lovName != null) {
              // The base definition's list binding is preferred. The pers def is searched only
              // when the base has none. Definitions that are not ViewDefImpl give null.
              ListBindingDef lbd = vdef.lookupListBindingDef(lovName);
              if (lbd == null && pdvo != null) {
                  lbd = pdvo.lookupListBindingDef(lovName);
              }
              if (lbd != null)
                  return lbd.getListVOName();
          }
      }
      return null;
  }

  public static String getViewLinkAccessorNameForFieldWithLOV(ViewDefImpl voDef,
                                                               String attrName) {
      AttributeDef attrDef = voDef.findAttrDefIncludingPDef(attrName);
      attrDef = ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef();
      // Reads the lookup accessor from the entity attribute, so view attributes without one give
      // null.
      if (attrDef != null)
          return (String) attrDef.getProperty("__LookupAccessor__");
      return null;
  }

    /**
     * Return the REST LOV resource of a custom attribute, following its
     * cascading parent choice list if it has one.
     * @param viewDef view definition of the attribute.
     * @param parentAttrName attribute name.
     * @return LOV resource, or null.
     */
  public static LOVResource computeCascadingRestLOVPath(ViewDefImpl viewDef,
                                              String parentAttrName) {
    ViewAttributeDefImpl vadi =
      (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(parentAttrName);
    if (!Helper.isCustomAttribute(vadi)) {
      return null;
    }
      
    // A registered LOV resource wins. Otherwise recursion follows "CascadingParentChoiceList" up
    // the chain until a parent resolves or has no cascading parent.
    LOVResource vadiLovResource = LOVResource.lookupLOVResource(vadi);
    if (vadiLovResource != null)
        return vadiLovResource;

    String cascadingParent =
      (String)vadi.getProperty("CascadingParentChoiceList");
    if (cascadingParent == null) {
      return restLOVPathNameWithVersion(viewDef.getFullName(),
                                         vadi.getLOVName());
    } else {
      String lbDefName = vadi.getLOVName();
      ListBindingDef lbDef = viewDef.lookupListBindingDef(lbDefName);
      if (lbDef == null) {
        // Get the list binding def from the pers def.
        PDefViewObject pdvo = (PDefViewObject)viewDef.getPersDef();
        lbDef = pdvo.lookupListBindingDef(lbDefName);
        LOVResource parentLOVResource =
          computeCascadingRestLOVPath(viewDef, cascadingParent);
        if (parentLOVResource != null) {
          // The child resource is built under the parent resource, named by the list view object
          // of this attribute's binding.
          return new LOVResource(parentLOVResource,lbDef.getListVOName());
        }
      }
    }
    return null;
  }

  /**
   * Computes the display label of the attribute that belongs to a viewDefFullName leveraging the attribute definition bundle
   * @param attributeDef The attribute to find its label
   * @param viewDefFullName ViewDefImpl that wraps the attribute definition
   * @param pdRow PDefRow that may (or not) provide an overriding label value
   * @return The display label of the specified attribute
   */
  public static String getLabelForAttribute(AttributeDef attributeDef, String viewDefFullName,
                                             PDefRow pdRow) {
      String attributeLabel = null;
      if (attributeDef instanceof ViewAttributeDefImpl) {
          ViewAttributeDefImpl viewAttributeDefImpl = (ViewAttributeDefImpl) attributeDef;

          byte attrKind = viewAttributeDefImpl.getAttributeKind();
          // Accessor kind 6 takes the plural label of the linked view. Other attributes with a
          // linked view take its singular label, and the rest take the pers def "LABEL" hint. The
          // UI helper label is the last fallback.
          if (attrKind == 6) {
              attributeLabel =
                      Helper.getLabelForAttrAssociatedRowIterator(viewAttributeDefImpl, viewDefFullName);
          } else {
              ViewDefImpl otherViewDef = viewAttributeDefImpl.getOtherViewDef();
              if (otherViewDef != null) {
                  attributeLabel = Helper.getDefLabel(otherViewDef);
              } else {
                  attributeLabel =
                          Helper.getPDefAttributeUIHintForViewAttribute(viewDefFullName, viewAttributeDefImpl.getName(),
                                                                        "LABEL", (PDefViewObject) pdRow);
              }
          }
      }
      if (attributeLabel == null) {
          attributeLabel = attributeDef.getUIHelper().getLabel(getLocaleContext());
      }
      return attributeLabel;
  }
  
  private static String getObjectNameSuffixInConsolidatedMode(String objName) {

    // Same old-suffix-first rule as for attributes, applied to object names.
    String suffix = Helper.findSuffixIfNameEndsWithOldSuffix(objName, getOldObjectNameSuffixes());
    if (suffix == null) {
      suffix = getObjectNameSuffix();
    }
    return suffix;
  }

    /**
     * Return a list of fixed and dynamic choice list type names
     * @return A list of String objects that represent the choice list type names
     */
    public static List<String> getChoiceListTypeNames() {
        List<String> fclList = getFixedChoiceListTypeNames();
        List<String> dclList = getDynamicChoiceListTypeNames();
        // Both lists are new on every call, so adding to the first does not alter shared state.
        // Fixed types come first, then dynamic ones.
        fclList.addAll(dclList);
        return fclList;
    }

    /**
     * Return the names of all fixed choice list types.
     * @return The names of all fixed choice list types.
     */
    public static List<String> getFixedChoiceListTypeNames() {
        Map<String, DataTypeHandler> handlers = DataTypeLogic.getInstance().getTypeHandlers();
        List<String> listTypeNames = new ArrayList<String>();
        for (DataTypeHandler handler : handlers.values()) {
            if (handler instanceof PicklistHandler) {
                listTypeNames.add(handler.getLogicalTypeName());
            }
        }
        return listTypeNames;
    }

    /**
     Return the names of all dynamic (lookup) choice list types.
     @return The names of all choice list types that are dynamic . */
    public static List<String> getDynamicChoiceListTypeNames() {
        Map<String, DataTypeHandler> handlers = DataTypeLogic.getInstance().getTypeHandlers();
        List<String> listTypeNames = new ArrayList<String>();
        for (DataTypeHandler handler : handlers.values()) {
            if (handler instanceof LookupHandler) {
                listTypeNames.add(handler.getLogicalTypeName());
            }
        }
        return listTypeNames;
    }

  /**
   * Construct a String representing a clause in an array of bc4j:AttributeTypeValue
   * elements that matches all allowable choice list type names.
   * @return the clause
   */
  public static String getAttributeTypeValueClauseForChoiceListTypes() {
      int position = 0;
      StringBuilder sb = new StringBuilder();
      for (String typeName : getChoiceListTypeNames()) {
          // Example: types A and B give "@Value='A' or @Value='B'". No types give "".
          if (position > 0)
              sb.append(" or ");
          sb.append("@Value='");
          sb.append(typeName);
          sb.append("'");
          position++;
      }
      return sb.toString();
  }

  /**
   * Construct a String representing a clause in an array of bc4j:AttributeTypeValue
   * elements that matches all allowable fixed choice list type names.
   * @return the clause
   */
  public static String getAttributeTypeValueClauseForFixedChoiceListTypes() {
      int position = 0;
      StringBuilder sb = new StringBuilder();
      for (String typeName : getFixedChoiceListTypeNames()) {
          if (position > 0)
              sb.append(" or ");
          sb.append("@Value='");
          sb.append(typeName);
          sb.append("'");
          position++;
      }
      return sb.toString();
  }

  /**
   * Return a clause that can be used inside an XPATH expression
   * to exclude all static REST LOV resources of the fixed choice list types.
   * @return the clause
   */
  public static String getResourcesOtherThanCustomFCLResourcesClause() {
      int position = 0;
      StringBuilder sb = new StringBuilder();
      List<String> resourceNames = new ArrayList<String>();
      for (String typeName : getFixedChoiceListTypeNames()) {
          RESTLOVResourceDescriber r =
              (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(typeName);
          String resName1 = r.getStaticRESTLOVResourceName();
          // Names are de-duplicated in first-seen order, since both names of a handler may be the
          // same. Each handler listed as fixed must also implement RESTLOVResourceDescriber.
          if (!resourceNames.contains(resName1))
              resourceNames.add(resName1);
          String resName2 = r.getStaticRESTLOVResourceNameForConstrainedChildUsage();
          if (!resourceNames.contains(resName2))
              resourceNames.add(resName2);
      }
      for (String resourceName : resourceNames) {
          if (position > 0)
              sb.append(" and ");
          // Example: "bc4j:Resource[1]/@name != 'R1' and bc4j:Resource[1]/@name != 'R2'".
          sb.append("bc4j:Resource[1]/@name != '");
          sb.append(resourceName);
          sb.append("'");
          position++;
      }
      return sb.toString();
  }


  /**
   * Construct a String representing a clause in an array of bc4j:AttributeTypeValue
   * elements that matches all allowable dynamic choice list type names.
   * @return the clause
   */
  public static String getAttributeTypeValueClauseForDynamicChoiceListTypes() {
      int position = 0;
      StringBuilder sb = new StringBuilder();
      for (String typeName : getDynamicChoiceListTypeNames()) {
          if (position > 0)
              sb.append(" or ");
          sb.append("@Value='");
          sb.append(typeName);
          sb.append("'");
          position++;
      }
      return sb.toString();
  }

  /**
   * Returns the service resourcecontainer path, it first looks for the setting in session,
   * to enable providing the resource container path on per application basis.
   * If not set in session then it returns the business editor setting.
   * @return the service resourcecontainer path
   */
  public static String getServiceResourceContainerPath(ApplicationModule am){
    String serviceResourceContainerPath= null;
    if(am!=null)
      serviceResourceContainerPath = (String)am.getSession().getUserData().get("serviceResourceContainerPath");
    if(serviceResourceContainerPath==null)
        serviceResourceContainerPath= BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
    if (serviceResourceContainerPath==null)
      BusinessEditorLogger.severe(BusinessEditorSettingsBundle.getString(25));
    return serviceResourceContainerPath;
  }

  /**
   * Retrieves the BusinessEditorImpl instance information from the ADF binding context.
   * @return the BusinessEditorImpl instance, which is the AM instance
   */
  public static BusinessEditorImpl getBusinessEditorAMInstance() {
    BindingContext bindingContext = BindingContext.getCurrent();
    if (bindingContext != null) {
      DCDataControl dc =
        bindingContext.findDataControl("BusinessEditorDataControl");
      if (dc != null) {
        // Null when there is no binding context or no data control with that name.
        return (BusinessEditorImpl)dc.getApplicationModule();
      }
    }
    return null;
  }

    /**
     * Determines whether object definitions are to be stored in the site layer
     * when customizations are saved.
     * @return whether the site def storage scope is used
     */
    public static boolean useSiteDefStorageScope() {
        return BusinessEditorSettings.getInstance().isDefObjectsInSiteConfig();
    }

    /**
     * Determines whether the base definition customization API is used.
     * @return whether the base definition customization API is used
     */
    public static boolean useBaseDefCustomizationAPI() {
        return BusinessEditorSettings.getInstance().useBaseDefCustomizationAPI();
    }

  public static int getDefStorageScope() {
      // 4 for site storage, otherwise 1; the sandbox checks above rely on these two values.
      return useSiteDefStorageScope() ? 4 : 1;
  }

    public static String getRootResourceName(ViewDefImpl rootResourceDef) {
        String rootResourceName = null;

        // Custom objects use the last part of their name. Others use the "defaultResource" entry
        // of the published REST info, or null.
        if (Helper.isCustomObject(rootResourceDef.getFullName())) {
            rootResourceName =
                    JboNameUtil.getLastPartOfName(rootResourceDef.getFullName());
        } else {
            PublishedViewDefNamesSupplier viewDefNamesSupplier =
                PublishedViewDefNamesSupplierUtil.getPublishedViewDefNamesSupplier();

            if(viewDefNamesSupplier instanceof ViewPublishedAsRESTInfoBase){
                rootResourceName =
                        Helper.getViewPublishedAsRESTInfo((ViewPublishedAsRESTInfoBase)viewDefNamesSupplier,
                                                          rootResourceDef.getFullName(), "defaultResource");

            }
        }

        return rootResourceName;
    }

    public static List<AttributeDef> getAttributeDefsIncludingPDefs(String viewDefFullName) {
        List<AttributeDef> mergedAttrDefs = new ArrayList<AttributeDef>();
        
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        if (viewDef != null) {
            AttributeDef[] attrDefs = viewDef.getAttributeDefs();
            if (attrDefs != null) {
                
                for (AttributeDef a : attrDefs) {
                    mergedAttrDefs.add(a);
                }
            }
            PDefViewObject pdef = Helper.findPDefViewObject(viewDef);
            
            // Base attributes come first, then pers def attributes. The returned list cannot be
            // modified.
            if (pdef != null && pdef.getAttributeCount() > 0) {
                mergedAttrDefs.addAll(pdef.getAttributeDefs());
            }
        }
        return Collections.unmodifiableList(mergedAttrDefs);
    }

  public static boolean shouldAttrBeInFieldsList(AttributeDef attr) {
    //Ignore any internally used attributes
    if (isInternalUseAttr(attr)) {
      return false;
    }

    //Ignore any attribute of the following kinds
    byte kind = attr.getAttributeKind();
    // Kinds 2, 6 and 7 and the "SysEffectiveDate" attribute are always left out of the fields
    // list.
    if (kind == 2 ||
        kind == 6 ||
        kind == 7) {
      return false;
    }

    if (attr.getName().equals("SysEffectiveDate")) {
      return false;
    }

    return true;
  }

    /**
     * Returns whether the view attribute comes from the primary entity usage
     * of its view definition.
     * @return true if it does
     */
    public static boolean isViewAttrFromPrimaryEntityUsage(ViewAttributeDefImpl viewAttr) {

        EntityReference attrEntityRef = viewAttr.getEntityReference();
        String primaryEntityUsage =
            Helper.getPrimaryEntityUsageForViewDef(viewAttr.getViewDef().getFullName());
        // Matches on the entity usage name. An attribute without an entity reference is never from
        // the primary usage.
        if (attrEntityRef != null &&
            attrEntityRef.getName().equals(primaryEntityUsage)) {
            return true;
        }

        return false;
    }
}
