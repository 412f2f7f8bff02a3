/*
 * Holds a web-service client authentication scheme and a map of its settings as one domain value,
 * and turns that choice into a WSM policy reference attached to a connection's service port. Each
 * AuthenticationScheme constant names a client policy. It copies its settings from a connection's
 * property map or override list into the domain's properties map, and later reads them back as
 * override properties on the policy reference. attachPolicy ties these steps together. It builds a
 * resource pattern for the connection, picks the policy name from the port or WSDL URL, adds the
 * csf-key and scheme-specific overrides, and replaces the subject's local policy set.
 * getAuthSchemeBasedOnPolicyName goes the other way and maps a policy name back to a supported
 * scheme.
 */
package oracle.adf.businesseditor.model.common;

import java.io.Serializable;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.connection.webservice.api.WebServiceConnection;
import oracle.adf.share.ADFContext;
import oracle.adf.share.about.ApplicationInfo;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.adfinternal.share.wsm.provider.ADFDOMStorageProvider;
import oracle.j2ee.ws.common.wsm.WSMPolicyHelper;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.Transaction;
import oracle.jbo.ValidationException;
import oracle.jbo.domain.DomainInterface;
import oracle.jbo.domain.DomainOwnerInterface;
import oracle.webservices.model.Model;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.webservices.model.soap.SoapPort;
import oracle.wsm.metadata.feature.AbstractPolicyFeature;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.metadata.model.PolicySubjectDefinition;
import oracle.wsm.policy.schema.orawsp.OverridePropertyType;
import oracle.wsm.policy.schema.sca11.PolicySet;
import oracle.wsm.policy.schema.wsp15.PolicyReference;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

/**
 * A domain to hold the different types of authentication schemes that are
 * supported/may be supported for calling WS.<br>
 * The type of authentication scheme the user chooses, has an associated policy
 * that can be attached to the call dynamically.
 */
public class WSAuthenticationSchemeDomain 
implements DomainInterface,Serializable
{
  /**
   * Shared by every scheme constant and by the domain itself. Every fine call is guarded by
   * isFine, so its message string is built only when fine logging is on; the warning in
   * attachPolicy is logged without a guard.
   */
  private static final FunctionalLogger LOGGER = 
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.WebServices);
  
  /**
   * Each constant implements the abstract members declared after the constant list: toString(Map),
   * getPolicyName, validate, isSupported, getPolicySpecificProperties and both configure methods.
   * A constant may also override getPolicyName(URL), isURLCompatible, attachPolicy or
   * attachAdditionalPolicyIfRequired. Constants whose isSupported returns false are skipped by the
   * policy-name lookup.
   */
  public static enum AuthenticationScheme
  {
    
    // The order of the constants is the lookup order used by
    // getAuthSchemeBasedOnPolicyName.
    NONE {
         
      private static final String TO_STRING = 
        "<no authentication>";
      public static final String POLICY_NAME=
        "None" ;
    
      // Ignores the properties map, so no key is shown.
      public String toString(Map properties) {
        return TO_STRING;
      }

      // Overrides the shared attachPolicy, so choosing NONE leaves the connection's policy subject
      // untouched: there is no policy store lookup and no change to the local policy set.
      @Override
      public void attachPolicy(WebServiceConnection wsConn, String serviceName,
                               String portName, Map properties) {
        // Do nothing specific...
      }

      public void validate(Map properties) {
        // success
      }

      public String getPolicyName()      {
        return POLICY_NAME ;
      }

      public void configureCallPropertiesFromConnection(List<OverridePropertyType> overridderProp, Map targetProperties) {
        // Do nothing specific...
      }

      public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
        // Do nothing specific...
      }

      public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
        // Do nothing specific...
      }

      // Returning false keeps NONE out of the match loop in getAuthSchemeBasedOnPolicyName. NONE
      // is still what that lookup returns when nothing matches, because it is the first constant.
      public boolean isSupported() {
        return false; 
      }

      // Nothing is read from the properties map for this scheme, so the list is empty.
      // Collections.emptyList is immutable, so callers cannot add to it.
      public List getPolicySpecificProperties() 
      {
        return Collections.emptyList();
      }
    },
    /**
     * Unlike NONE, this scheme uses the inherited attachPolicy, so it does attach a policy
     * reference. That reference has the name from getPolicyName and carries only a csf-key
     * override, added when the properties hold a key.
     */
    NO_AUTHENTICATION_SCHEME {
          
      private static final String TO_STRING = 
        "<no authentication policy>";
       
      public String toString(Map properties) {
        return TO_STRING;
      }

      public void validate(Map properties) {
        // success
      }

      public String getPolicyName()      {
        return "oracle/no_authentication_client_policy" ;
      }

      public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
        // Do nothing specific...
      }

      public void configureCallPropertiesFromConnection(List<OverridePropertyType> overridderProp, Map targetProperties) {
        // Do nothing specific...
      }

      public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
        // Do nothing specific...
      }

      // Supported, so a lookup of its policy name returns this constant.
      public boolean isSupported() {
        return true; 
      }

      public List getPolicySpecificProperties() 
      {
        return Collections.emptyList();
      }
    },
    /**
     * Key-based scheme: the CSF key lives in the properties map under USERNAME_PASSWORD_CSF_KEY.
     */
    USERNAME_PASSWORD {
      private static final String TOSTRING_PREFIX =
        "<username/password> : key - ";

      // Appends the key after the prefix. StringBuilder.append of a null String appends the text
      // null, so a missing key shows as the prefix followed by null.
      public String toString(Map properties) {
        StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
        sbuf.append(getCSFKey(properties));
        return sbuf.toString();
      }

      // Rejects a missing or empty key with a ValidationException whose message comes from the
      // model resource bundle; any non-empty string passes.
      public void validate(Map properties) {
        String csfkey = getCSFKey(properties);
        if(csfkey == null || csfkey.length() == 0) {
          String msg = Helper.getResourceString(MODEL_BUNDLE, ERROR_INVALID_CSF_RESID);
          throw new ValidationException(msg);
        }
      }

      public String getPolicyName()      {
        return "oracle/wss_username_token_client_policy" ;
      }

      // Copies the connection's csf-key entry into the internal USERNAME_PASSWORD_CSF_KEY slot. A
      // null source map is skipped. A source map without csf-key still puts a null value, which
      // replaces any earlier key in the domain's HashMap.
      public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
        if(sourceProperties != null) {
          targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                               sourceProperties.get("csf-key"));
        }
      }

      // Scans the override list for the first property named csf-key and stops there, so a later
      // duplicate is ignored. The list must not be null, because the loop dereferences it.
      public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
        for(OverridePropertyType prop : overriddenProp){
          String propName =prop.getName();
          if("csf-key".equals(propName)){
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
            }
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            break;
          }
        }
      }

      public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
        // Do nothing specific...
      }

      // Unsupported, so getAuthSchemeBasedOnPolicyName never returns this constant, and its policy
      // name maps back to NONE.
      public boolean isSupported() {
        return false; 
      }

      // Lists the single internal key this scheme reads; a new mutable list is built on each call.
      public List getPolicySpecificProperties() 
      {
        final List<String> prop = new ArrayList<String>(1);
        Collections.addAll(prop,
          new String[]
          {
            USERNAME_PASSWORD_CSF_KEY
          });
         return prop;
      }

    },    
    /**
     * Same CSF-key handling as USERNAME_PASSWORD, plus an optional timestamp flag, and restricted
     * to https endpoints through isURLCompatible.
     */
    USERNAME_PASSWORD_SSL {
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            sbuf.append(getCSFKey(properties));
            return sbuf.toString();
        }
        
        // Only https URLs qualify; a null URL or plain http is reported incompatible.
        public boolean isURLCompatible(URL url) {
            return isHttps(url);
        }

        public void validate(Map properties) {
            String csfkey = getCSFKey(properties);
            if(csfkey == null || csfkey.length() == 0) {
                String msg = Helper.getResourceString(MODEL_BUNDLE, ERROR_INVALID_CSF_RESID);
                throw new ValidationException(msg);
            }
        }

        public String getPolicyName()      {
            return "oracle/wss_username_token_over_ssl_client_policy" ;
        }

        // Copies both csf-key and ignore.timestamp.in.response. Each entry missing from the source
        // still lands as a null value in the target map.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
              sourceProperties.get("csf-key"));
            targetProperties.put(IGNORE_TIMESTAMP,
                                 sourceProperties.get("ignore.timestamp.in.response"));
          }
        }

        // Unlike USERNAME_PASSWORD, this loop does not break, so when a name repeats, the last
        // occurrence wins.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop :overriddenProp){
            String propName =prop.getName();
            if("csf-key".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
              }
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            }
            else if("ignore.timestamp.in.response".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ignoreTS"+prop.getValue());
              }
              targetProperties.put(IGNORE_TIMESTAMP,prop.getValue());
            }
          }
        }
        
        // Adds an ignore.timestamp.in.response override only when the flag is present.
        // String.valueOf converts a Boolean or a String value alike; for example Boolean.TRUE
        // becomes true. The csf-key override is added separately by attachPolicy.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          Object ignoreTS = properties.get(IGNORE_TIMESTAMP);
          if(ignoreTS != null) {
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties ignoreTS"+ignoreTS.toString());
            }
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("ignore.timestamp.in.response");
            opt.setValue(String.valueOf(ignoreTS));
            callProperties.add(opt);
          }
        }
        
        public boolean isSupported() {
            return true; 
        }

        // Lists the two internal keys this scheme reads.
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(2);
          Collections.addAll(prop,
            new String[]
            {
              USERNAME_PASSWORD_CSF_KEY,
              IGNORE_TIMESTAMP
            });
           return prop;
        }

    },
    // Username token over SSL without the timestamp check
    USERNAME_PASSWORD_SSL_NO_TIMESTAMP {
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        // Shows the prefix followed by the CSF key, like the other key-based schemes.
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            sbuf.append(getCSFKey(properties));
            return sbuf.toString();
        }
        
        // https only, as for USERNAME_PASSWORD_SSL.
        public boolean isURLCompatible(URL url) {
            return isHttps(url);
        }

        public void validate(Map properties) {
            String csfkey = getCSFKey(properties);
            if(csfkey == null || csfkey.length() == 0) {
                String msg = Helper.getResourceString(MODEL_BUNDLE, ERROR_INVALID_CSF_RESID);
                throw new ValidationException(msg);
            }
        }

        public String getPolicyName()      {
            return "oracle/wss_username_token_over_ssl_notimestamp_client_policy" ;
        }

        // Copies only csf-key; this scheme carries no timestamp setting.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                sourceProperties.get("csf-key"));
          }
        }

        // When csf-key repeats in the list, the last one wins.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop :  overriddenProp){
            String propName =prop.getName();
            if("csf-key".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
              }
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            }
          }
        }
        
        // Nothing is added beyond the csf-key override that attachPolicy supplies.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          // Do nothing specific...
        }
        
        public boolean isSupported() {
            return true; 
        }

        // A single internal key.
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(2);
          Collections.addAll(prop,
            new String[]
            {
              USERNAME_PASSWORD_CSF_KEY
            });
           return prop;
        }

    } ,
  /**
   * Key-based scheme with message protection. Besides the CSF key it carries a keystore recipient
   * alias, sign and encryption CSF keys, and the timestamp flag.
   */
  WSS11_USERNAME_PASSWORD {
    private static final String TOSTRING_PREFIX =
      "<username/password> : key - ";

    public String toString(Map properties) {
      StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
      sbuf.append(getCSFKey(properties));
      return sbuf.toString();
    }

    public void validate(Map properties) {
      String csfkey = getCSFKey(properties);
      if(csfkey == null || csfkey.length() == 0) {
        String msg = Helper.getResourceString(MODEL_BUNDLE, ERROR_INVALID_CSF_RESID);
        throw new ValidationException(msg);
      }
    }

    public String getPolicyName()      {
      return "oracle/wss11_username_token_with_message_protection_client_policy" ;
    }

    // Copies five connection entries into internal keys; for example keystore.recipient.alias goes
    // to KEY_STORE_ALIAS_KEY. Missing entries are stored as null.
    public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
      if(sourceProperties != null) {
        targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                             sourceProperties.get("csf-key"));
        targetProperties.put(KEY_STORE_ALIAS_KEY,
                             sourceProperties.get("keystore.recipient.alias"));
        targetProperties.put(CSF_KEY_SIGN_KEY,
                             sourceProperties.get("keystore.sign.csf.key"));
        targetProperties.put(CSF_KEY_DECRYP_KEY,
                             sourceProperties.get("keystore.enc.csf.key"));
        targetProperties.put(IGNORE_TIMESTAMP,
                               sourceProperties.get("ignore.timestamp.in.response"));
      }
    }

    // Reads csf-key, keystore.recipient.alias and the timestamp flag from the overrides, with the
    // last occurrence winning. The sign and encryption keys are taken only from the map form.
    public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
      for(OverridePropertyType prop : overriddenProp){
        String propName =prop.getName();
        if("csf-key".equals(propName)){
          if(LOGGER.isFine()){
            LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
          }
          targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
        }
        else if("keystore.recipient.alias".equals(propName)){
          targetProperties.put(KEY_STORE_ALIAS_KEY,prop.getValue());
        }
        else if("ignore.timestamp.in.response".equals(propName)){
          if(LOGGER.isFine()){
            LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ignoreTS"+prop.getValue());
          }
          targetProperties.put(IGNORE_TIMESTAMP,prop.getValue());
        }
      }
    }

    // Emits up to two overrides in this order: the recipient alias when non-null, then the
    // timestamp flag when non-null. The sign and encryption keys are not emitted here.
    public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
      String keyStoreAlias = getKeyStoreAliasKey(properties);
      if(keyStoreAlias != null) {
        if(LOGGER.isFine()){
          LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties keyStoreAlias"+keyStoreAlias);
        }
        OverridePropertyType opt = new OverridePropertyType();
        opt.setName("keystore.recipient.alias");
        opt.setValue(keyStoreAlias);
        callProperties.add(opt);
      }

      Object ignoreTS = properties.get(IGNORE_TIMESTAMP);
      if(ignoreTS != null) {
        if(LOGGER.isFine()){
          LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties ignoreTS"+ignoreTS.toString());
        }
        OverridePropertyType opt = new OverridePropertyType();
        opt.setName("ignore.timestamp.in.response");
        opt.setValue(String.valueOf(ignoreTS));
        callProperties.add(opt);
      }
    }

    public boolean isSupported() {
      return true;
    }

    // Five internal keys, in the same order they are copied from the connection map.
    public List getPolicySpecificProperties()
    {
      final List<String> prop = new ArrayList<String>(4);
      Collections.addAll(prop,
        new String[]
        {
          USERNAME_PASSWORD_CSF_KEY,
          KEY_STORE_ALIAS_KEY,
          CSF_KEY_SIGN_KEY,
          CSF_KEY_DECRYP_KEY,
          IGNORE_TIMESTAMP
        });
       return prop;
    }
  },  
    /**
     * Bearer SAML over SSL. It copies several SAML settings from the connection, but validate
     * accepts any properties map, so no CSF key is required.
     */
    WSS_SAML_TOKEN_BEARER_OVER_SSL {
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            sbuf.append(getCSFKey(properties));
            return sbuf.toString();
        }       
        
        public void validate(Map properties) {
            
            
        }
       // https only.
       public boolean isURLCompatible(URL url) {
            return isHttps(url);
        }
        public String getPolicyName()      {
            return "oracle/wss_saml_token_bearer_over_ssl_client_policy" ;
        }

        // Copies nine connection entries, from csf-key through ignore.timestamp.in.response, into
        // internal keys; missing entries are stored as null.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                               sourceProperties.get("csf-key"));
            
            targetProperties.put(CSF_KEY_SIGN_KEY,
                                 sourceProperties.get("keystore.sign.csf.key"));
            targetProperties.put(USER_ATTRIBUTES,
                                 sourceProperties.get("user.attributes"));
            targetProperties.put(SAML_ISSUER_NAME,
                                 sourceProperties.get("saml.issuer.name"));
            
            targetProperties.put(USER_ROLES_INCLUDE,
                                 sourceProperties.get("user.roles.include"));
            
            targetProperties.put(SUBJECT_PRECEDENCE,
                                 sourceProperties.get("subject.precedence"));
            
            targetProperties.put(SAML_AUDIENCE_URI,
                                 sourceProperties.get("saml.audience.uri"));
            
            targetProperties.put(SAML_ENVELOPED_SIGNATURE_REQUIRED,
                                 sourceProperties.get("saml.enveloped.signature.required"));
            
            targetProperties.put(IGNORE_TIMESTAMP,
                                 sourceProperties.get("ignore.timestamp.in.response"));
          }
        }
        // From an override list only the first ignore.timestamp.in.response entry is read, after
        // which the loop stops. The other SAML settings come only from the map form.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop : overriddenProp){
            String propName =prop.getName();
            if("ignore.timestamp.in.response".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ignoreTS"+prop.getValue());
              }
              targetProperties.put(IGNORE_TIMESTAMP,prop.getValue());
              break;
            }
          }
        }

        // Only the timestamp flag becomes an override here; csf-key is added by attachPolicy when
        // present.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          Object ignoreTS = properties.get(IGNORE_TIMESTAMP);
          if(ignoreTS != null) {
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties ignoreTS"+ignoreTS.toString());
            }
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("ignore.timestamp.in.response");
            opt.setValue(String.valueOf(ignoreTS));
            callProperties.add(opt);
          }
          }

        public boolean isSupported() {
            return true; 
        }
        
        // Nine internal keys, matching the map-form copy.
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(8);
          Collections.addAll(prop,
            new String[]
            {
              USERNAME_PASSWORD_CSF_KEY,
              CSF_KEY_SIGN_KEY,
              USER_ATTRIBUTES,
              SAML_ISSUER_NAME,
              USER_ROLES_INCLUDE,
              SUBJECT_PRECEDENCE,
              SAML_AUDIENCE_URI,
              SAML_ENVELOPED_SIGNATURE_REQUIRED,
              IGNORE_TIMESTAMP
            });
           return prop;
        }

    } ,

    /**
     * HTTP token scheme whose policy depends on the endpoint protocol: getPolicyName(URL) picks
     * the over-SSL policy for https and the plain one otherwise.
     */
    HTTP_BASIC{
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        // Same value as HTTP_BASIC_CLIENT_POLICY, so the no-argument getPolicyName and a non-https
        // URL give the same name.
        private static final String POLICY_NAME= "oracle/wss_http_token_client_policy" ;
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            sbuf.append(getCSFKey(properties));
            return sbuf.toString();
        }
        
        public String getPolicyName(URL url) {
            return isHttps(url) ? HTTPS_BASIC_CLIENT_POLICY : HTTP_BASIC_CLIENT_POLICY;
        }
        
        public void validate(Map properties) {
            String csfkey = getCSFKey(properties);
            if(csfkey == null || csfkey.length() == 0) {
                String msg = Helper.getResourceString(MODEL_BUNDLE, ERROR_INVALID_CSF_RESID);
                throw new ValidationException(msg);
            }
        }
        
        public String getPolicyName()      {
            return POLICY_NAME;
        }
        
        // Copies only csf-key; a null source map is skipped.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                                 sourceProperties.get("csf-key"));
          }
        }

        // When csf-key repeats in the list, the last one wins.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop : overriddenProp){
            String propName =prop.getName();
            if("csf-key".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
              }
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            }
          }
        }

        // Nothing is added beyond the csf-key override from attachPolicy.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          // don't do anything specific
        }

        public boolean isSupported() {
            return true;
        }
        
        // One internal key.
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(2);
          Collections.addAll(prop,
            new String[]
            {
              USERNAME_PASSWORD_CSF_KEY
            });
           return prop;
        }
    },
    /**
     * SAML token with message protection. It carries the CSF key, recipient alias, timestamp flag
     * and SAML issuer name, and validate accepts any map.
     */
    WSS_SAML_TOKEN_WITH_MESSAGE_PROTECTION{
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            sbuf.append(getCSFKey(properties));
            return sbuf.toString();
        }
        
        public String getPolicyName()      {
            return "oracle/wss11_saml_token_with_message_protection_client_policy" ;
        }

        // Copies four connection entries; missing ones are stored as null.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
            targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
               sourceProperties.get("csf-key"));
            targetProperties.put(KEY_STORE_ALIAS_KEY,
                            sourceProperties.get("keystore.recipient.alias"));
            targetProperties.put(IGNORE_TIMESTAMP,
                          sourceProperties.get("ignore.timestamp.in.response"));
            targetProperties.put(SAML_ISSUER_NAME,
                                 sourceProperties.get("saml.issuer.name"));
            
          }
        }
        // Reads the same four settings by override name, with the last occurrence winning.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop : overriddenProp){
            String propName =prop.getName();
            if("csf-key".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_CSF_KEY"+prop.getName());
              }
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            }else if("keystore.recipient.alias".equals(propName)){
              targetProperties.put(KEY_STORE_ALIAS_KEY,prop.getValue());
            }else if("ignore.timestamp.in.response".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ignoreTS"+prop.getValue());
              }
              targetProperties.put(IGNORE_TIMESTAMP,prop.getValue());
            }else if("saml.issuer.name".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection saml.issuer.name"+prop.getValue());
              }
              targetProperties.put(SAML_ISSUER_NAME,prop.getValue());
            }
          }
        }

        // Emits up to three overrides in a fixed order: the recipient alias if non-null, the
        // timestamp flag if non-null, and the issuer name if non-empty. An empty alias string is
        // still emitted, while an empty issuer name is not.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          String keyStoreAlias = getKeyStoreAliasKey(properties);
          if(keyStoreAlias != null) {
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties keyStoreAlias"+keyStoreAlias);
            }
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("keystore.recipient.alias");
            opt.setValue(keyStoreAlias);
            callProperties.add(opt);
          }
          Object ignoreTS = properties.get(IGNORE_TIMESTAMP);
          if(ignoreTS != null) {
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties ignoreTS"+ignoreTS.toString());
            }
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("ignore.timestamp.in.response");
            opt.setValue(String.valueOf(ignoreTS));
            callProperties.add(opt);
          }
          
          // A non-String value under SAML_ISSUER_NAME makes this cast throw ClassCastException,
          // which the catch in attachPolicy logs as a warning.
          String samlIssuerName = (String)properties.get(SAML_ISSUER_NAME);
          if(samlIssuerName != null && samlIssuerName.length() != 0) {
             if(LOGGER.isFine()){
               LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties SAML_ISSUER_NAME"+samlIssuerName);
             }
             OverridePropertyType opt = new OverridePropertyType();
             opt.setName("saml.issuer.name");
             opt.setValue(samlIssuerName);
             callProperties.add(opt);
          }
        }

        // Four internal keys.
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(4);
          Collections.addAll(prop,
            new String[]
            {
              USERNAME_PASSWORD_CSF_KEY,
              KEY_STORE_ALIAS_KEY,
              IGNORE_TIMESTAMP,
              SAML_ISSUER_NAME
            });
           return prop;
        }


        public void validate(Map properties) {
          
          
        }
        public boolean isSupported() {
            return true; 
        }

    },
    /**
     * OAuth2 over SSL. Its settings are an OAuth client CSF key, a token URI, a scope, a subject
     * precedence and an optional user CSF key. It attaches a second, config policy through
     * attachAdditionalPolicyIfRequired.
     */
    IDCS_OAUTH{
        private static final String TOSTRING_PREFIX =
            "<username/password> : key - ";
        // Returns the prefix alone; unlike the other key-based schemes, no key is appended.
        public String toString(Map properties) {
            StringBuilder sbuf = new StringBuilder(TOSTRING_PREFIX);
            return sbuf.toString();
        }
        
        public String getPolicyName()      {
            return "oracle/http_oauth2_token_over_ssl_idcs_client_policy" ;
        }

        // Copies five connection entries, named oauth2.client.csf.key, token.uri, scope,
        // subject.precedence and csf-key; missing ones become null values.
        public void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties) {
          if(sourceProperties != null) {
              targetProperties.put(OAUTH_CLIENT_CSFKEY, sourceProperties.get("oauth2.client.csf.key"));
              targetProperties.put(TOKEN_URI, sourceProperties.get("token.uri"));
              targetProperties.put(SCOPE, sourceProperties.get("scope"));
              targetProperties.put(SUBJECT_PRECEDENCE, sourceProperties.get("subject.precedence"));
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,
                                   sourceProperties.get("csf-key"));
            
          }
        }
        // Reads the same five names from the overrides, with the last occurrence winning.
        public void configureCallPropertiesFromConnection(List<OverridePropertyType> overriddenProp, Map targetProperties) {
          for(OverridePropertyType prop : overriddenProp){
            String propName =prop.getName();
            if("oauth2.client.csf.key".equals(propName)){
              if(LOGGER.isFine()){
                LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configureCallPropertiesFromConnection ATTR_OAUTH_CLIENT_CSFKEY"+prop.getName());
              }
              targetProperties.put(OAUTH_CLIENT_CSFKEY,prop.getValue());
            }else if("token.uri".equals(propName)){
              targetProperties.put(TOKEN_URI,prop.getValue());
            }
            else if("scope".equals(propName)){
              targetProperties.put(SCOPE,prop.getValue());
            }
            else if("subject.precedence".equals(propName)){
              targetProperties.put(SUBJECT_PRECEDENCE,prop.getValue());
            }
            else if("csf-key".equals(propName)){
              targetProperties.put(USERNAME_PASSWORD_CSF_KEY,prop.getValue());
            }
          }
        }

        // Turns the settings back into overrides in this order: the client key and the scope when
        // non-null, then the token URI, subject precedence and csf-key when non-null and
        // non-empty. For example, a map with scope set to an empty string and an empty token URI
        // yields a scope override with an empty value and no token.uri override.
        public void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties) {
          String oauth_client_csfkey = getOAuthClientCSFKey(properties);
          String scope = getScope(properties);
          if(oauth_client_csfkey != null) {
            if(LOGGER.isFine()){
              LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties oauth_client_csfkey"+oauth_client_csfkey);
            }
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("oauth2.client.csf.key");
            opt.setValue(oauth_client_csfkey);
            callProperties.add(opt);
          }
          if(scope != null) {
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("scope");
            opt.setValue(scope);
            callProperties.add(opt);
          }
          String tokenUri = getTokenUri(properties);
          if(tokenUri != null && !tokenUri.isEmpty()) {
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("token.uri");
            opt.setValue(tokenUri);
            callProperties.add(opt);
          }
          String subjectPrecedence = getSubjectPrecendence(properties);
          if(subjectPrecedence != null && !subjectPrecedence.isEmpty()) {
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("subject.precedence");
            opt.setValue(subjectPrecedence);
            callProperties.add(opt);
          }
          
          String csfKey = getCSFKey(properties);
          if(csfKey != null && !csfKey.isEmpty()) {
            OverridePropertyType opt = new OverridePropertyType();
            opt.setName("csf-key");
            opt.setValue(csfKey);
            callProperties.add(opt);
          }
        }
        // Five internal keys, in the same order as the map-form copy.
        @Override
        public List getPolicySpecificProperties()
        {
          final List<String> prop = new ArrayList<String>(4);
          Collections.addAll(prop,
            new String[]
            {
              OAUTH_CLIENT_CSFKEY,
              TOKEN_URI,
              SCOPE,
              SUBJECT_PRECEDENCE,
              USERNAME_PASSWORD_CSF_KEY
            });
           return prop;
        }


        public void validate(Map props) {
          
          
        }
        public boolean isSupported() {
            return true; 
        }

        // https only.
        public boolean isURLCompatible(URL url) {
            return isHttps(url);
        }
        
        // Adds a second policy reference, to the OAuth2 config client policy, alongside the main
        // one. It carries a token.uri override when the token URI is non-empty. attachPolicy calls
        // this after clearing and refilling the local policy set, so this reference is kept.
        public void attachAdditionalPolicyIfRequired(PolicySet policySet, Map properties) {
               PolicyReference ref = new PolicyReference();
                ref.setURI("oracle/oauth2_config_client_policy");
             String tokenUri = getTokenUri(properties);
              if(tokenUri != null && !tokenUri.isEmpty()) {
                if(LOGGER.isFine()){
                  LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside configurePolicySpecificProperties tokenUri"+tokenUri);
                }
                OverridePropertyType opt = new OverridePropertyType();
                opt.setName("token.uri");
                opt.setValue(tokenUri);
                ref.getOverrideProperty().add(opt);
              }
               policySet.getPolicySetReferenceOrIntentMapOrPolicyReference().add(ref);
            
        }
    };
    
    // all authentication schemes must override toString
    public abstract String toString(Map properties);
  
  // all authentication schemes must override getPolicyName
  public abstract String getPolicyName();
    
    /*
     * Some policies (for example, the OAuth based IDCS policy) need another
     * policy to be attached as well, such as oracle/oauth2_config_client_policy.
     * This method will attach such dependent policy.
     */
    public void attachAdditionalPolicyIfRequired(PolicySet policySet, Map properties) {
      //don't do anything
    }
  
  /**
   * This method will return the policy name that needs to be attached for the policy
   * @param url : end point url, which can be used by the implementation of this method
   * to identify the appropriate policy name. For example, for http auth scheme, the policy
   * name has to be selected as per the protocol to be used ( http or https ) for client
   * @return policy name to be attached
   */
  public String getPolicyName(URL url) {
    // The default ignores the URL; only HTTP_BASIC chooses a name by protocol.
    return this.getPolicyName();
  }

  /**
   * Attaches this scheme's client policy to the connection's port. It registers a resource pattern
   * built from the application, the connection's JNDI name, the service and the port, then fetches
   * the policy subject. It builds a policy reference with the URL-dependent name and its
   * overrides, then replaces the subject's local policy set. Any exception is logged as a warning
   * and not rethrown, so the call returns normally even when no policy was attached.
   */
  public void attachPolicy(WebServiceConnection wsConn, String serviceName,
                           String portName, Map properties) {
           if(LOGGER.isFine()){
             LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside attachPolicy ");
            LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside attachPolicy serviceName :" + serviceName);
             LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside attachPolicy portName :" + portName);
           }
    try {
      // The DOM storage provider is built from the shared connections context environment and is
      // registered with the assembly below.
      final ADFDOMStorageProvider provider =
        ADFDOMStorageProvider.createDOMStorageProvider(ADFContext.getCurrent().getSharedConnectionsContext().getEnvironment());
     
      // QName.valueOf accepts either a bare local name or the {namespace}local form, so
      // serviceName may carry its namespace.
      QName qname = QName.valueOf(serviceName);
      if(LOGGER.isFine()) {
        LOGGER.fine("Finding the authentication scheme and overridable properties from wsm assembly file");
        LOGGER.fine("Finding the authentication scheme qname :" + qname.toString());
      }
      
      // The same pattern is used both for registration and for the subject lookup that follows.
      final ResourcePattern rp =
        WSMPolicyHelper.createWSConnectionResourcePattern(ApplicationInfo.getApplicationName(),
                                                          wsConn.getJndiName().toString(), qname,
                                                          portName);
      if(LOGGER.isFine()){
        LOGGER.fine("Creating ResourcePattern :"+rp.toString());
      }
      final PolicyAccessPoint pap = PolicyAccessPoint.getInstance(rp);
      final PolicySubjectDefinition dummyPsd =
        new PolicySubjectDefinition(rp, new AbstractPolicyFeature[0]);
      // Registration runs inside doPrivileged, so the policy store calls use this code's own
      // permissions rather than those of every caller on the stack. The subject definition carries
      // no features; it is added for the pattern before the lookup below.
      AccessController.doPrivileged(new PrivilegedAction<Object>() {
          public Object run() {
            pap.registerAssembly(rp, provider);
            pap.addSubjects(new PolicySubjectDefinition[] { dummyPsd });
            return null;
          }
        });
      
      // Only the first returned subject is used. An empty array throws
      // ArrayIndexOutOfBoundsException, which the outer catch logs.
      PolicySubject[] policySubjects = pap.getPolicySubjects(rp, 0, 0);
      PolicySubject policySubject =
        policySubjects[0];
      PolicySet localPolicySet = policySubject.getLocalPolicySet();
       if(LOGGER.isFine()){
         LOGGER.fine("Creating Local Policy Set  :"+localPolicySet.toString());
       }
      PolicyReference reference = new PolicyReference();
      URL servicePortOrWsdlUrl = null;
      // Prefers the SOAP port's address URL for choosing the policy name, because HTTP_BASIC picks
      // a different policy for https.
      try {
        Model model = wsConn.getModel();
        Service service = model.getService(qname);
        Port port = service.getPort(portName);
        SoapPort soapPort = (SoapPort)port.getExtension(SoapPort.EXTENSION_TYPE);
        if (soapPort != null) {
         servicePortOrWsdlUrl = new URL(soapPort.getAddressUrl());
         if(LOGGER.isFine()) {
           LOGGER.fine("Got servicePort url (with communication protocol) to identify appropriate policy name, url: "+soapPort.getAddressUrl());
         }
        }
      }
      finally {
        // Runs whether or not the lookup succeeded, and falls back to the WSDL URL when no SOAP
        // address was found. If the lookup threw, the exception still propagates after this block
        // to the outer catch, so no policy is attached.
        if(servicePortOrWsdlUrl == null) {
          // fall back to wsdl url
          servicePortOrWsdlUrl = wsConn.getWsdlUrl();
          if(LOGGER.isFine()) {
            LOGGER.fine("Could not get servicePort url (with communication protocol), falling back to wsdl url to identify appropriate policy name, wsdlurl: "+wsConn.getWsdlUrl());
          }
        }
      }
      // For HTTP_BASIC with an https port address this sets the over-SSL policy name; every other
      // scheme ignores the URL.
      reference.setURI(getPolicyName(servicePortOrWsdlUrl));
       if(LOGGER.isFine()){
         LOGGER.fine("Setting the policy policySetReference:"+ reference.toString());
       }
      // The override list starts with csf-key when the properties hold a key, followed by whatever
      // configurePolicySpecificProperties appends.
      List<OverridePropertyType> overrides = new ArrayList<OverridePropertyType>();
      OverridePropertyType opt = new OverridePropertyType();
      
      String csfKey = getCSFKey(properties);
      // An empty key string is still added; only a null key is skipped.
      if(csfKey != null) {
        opt.setName("csf-key");
        opt.setValue(getCSFKey(properties));
        overrides.add(opt);
      }
      if(LOGGER.isFine()){
        LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside attachPolicy csfKey"+csfKey);
      }
      
      configurePolicySpecificProperties(overrides, properties);
      
      reference.getOverrideProperty().addAll(overrides);
      
      // Clearing first makes this reference replace any policy previously attached to the subject,
      // instead of being added next to it.
      localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().clear();
      localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().add(reference);
      
      // Must follow the clear and add, or the additional reference would be removed.
      attachAdditionalPolicyIfRequired(localPolicySet, properties);
      // Writes the modified set back onto the subject.
      policySubject.setLocalPolicySet(localPolicySet);
      
    }
    catch (Exception e) {
       if(LOGGER.isFine()){
        LOGGER.fine("Error during setting of Policy information");
       }
      LOGGER.warning(e);
    }

  }
    
    public static boolean isHttps(URL url) {
        return url != null && "https".equalsIgnoreCase(url.getProtocol());
    }
    
    /**
     * Copies settings from a connection's property map into the target map under the internal key
     * constants; a null source map is skipped.
     */
    public abstract void configureCallPropertiesFromConnection(Map sourceProperties, Map targetProperties);
    /**
     * Same as above, but reads from a list of override properties; the list must not be null.
     */
    public abstract void configureCallPropertiesFromConnection(List<OverridePropertyType> overridderProp, Map targetProperties);
    /**
     * Appends scheme-specific overrides, read from the internal keys, to the call's list;
     * attachPolicy calls it after adding csf-key.
     */
    public abstract void configurePolicySpecificProperties(List<OverridePropertyType> callProperties, Map properties);
    
    // all authentication schemes must override validate
    public abstract void validate(Map properties);

    // all authentication schemes must override isSupported
    public abstract boolean isSupported();

    // all authentication schemes must override properties
    public abstract List getPolicySpecificProperties();
    
    /**
     * Overridden to require https by USERNAME_PASSWORD_SSL, USERNAME_PASSWORD_SSL_NO_TIMESTAMP,
     * WSS_SAML_TOKEN_BEARER_OVER_SSL and IDCS_OAUTH.
     */
    public boolean isURLCompatible(URL url) {
      // most authentication schemes are url compatible (http or https, valid url)
      return true;
    }
    
    
    /**
     * Each of these getters casts the map value to String, so a non-String value under the key
     * throws ClassCastException. A missing key gives null, and the map itself must not be null.
     */
    private static String getCSFKey(Map properties) {
      return (String)properties.get(USERNAME_PASSWORD_CSF_KEY);
    }
    
    
    private static String getScope(Map properties) {
        return (String)properties.get(SCOPE);
      }
    private static String getSubjectPrecendence(Map properties) {
        return (String)properties.get(SUBJECT_PRECEDENCE);
      }
    
    private static String  getKeyStoreAliasKey(Map properties) {
      return (String)properties.get(KEY_STORE_ALIAS_KEY);
    }
    
    private static String  getTokenUri(Map properties) {
      return (String)properties.get(TOKEN_URI);
    }
    private static String  getOAuthClientCSFKey(Map properties) {
      return (String)properties.get(OAUTH_CLIENT_CSFKEY);
    }
    
      /**
       * Resource bundle and message id used by the validate methods when a required CSF key is
       * missing or empty.
       */
      private static final String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
      private static final String ERROR_INVALID_CSF_RESID =
          "oracle.adf.businesseditor.model.views.WebServices.Error.InvalidCSF" ;
      /**
       * Internal map keys. The configure methods translate connection names such as csf-key into
       * these keys, and configurePolicySpecificProperties translates them back into override
       * names.
       */
      public static final String USERNAME_PASSWORD_CSF_KEY = "USERNAME_PASSWORD_CSF";
      public static final String IGNORE_TIMESTAMP = "IGNORE_TIMESTAMP";
      public static final String KEY_STORE_ALIAS_KEY = "KEY_STORE_ALIAS";
      public static final String CSF_KEY_SIGN_KEY = "CSF_KEY_SIGN";
      public static final String CSF_KEY_DECRYP_KEY = "CSF_KEY_DECRYP";
      public static final String OAUTH_CLIENT_CSFKEY = "OAUTH_CLIENT_CSFKEY";
      public static final String USER_ATTRIBUTES = "USER_ATTRIBUTES";
      public static final String SAML_ISSUER_NAME = "SAML_ISSUER_NAME";
      public static final String USER_ROLES_INCLUDE = "USER_ROLES_INCLUDE";
      public static final String SUBJECT_PRECEDENCE = "SUBJECT_PRECEDENCE";
      public static final String SAML_AUDIENCE_URI  = "SAML_AUDIENCE_URI";
      public static final String SAML_ENVELOPED_SIGNATURE_REQUIRED = "SAML_ENVELOPED_SIGNATURE_REQUIRED";
      /**
       * The two names HTTP_BASIC chooses between by endpoint protocol.
       */
      public static final String HTTP_BASIC_CLIENT_POLICY= "oracle/wss_http_token_client_policy";
      public static final String HTTPS_BASIC_CLIENT_POLICY= "oracle/http_basic_auth_over_ssl_client_policy";
      public static final String TOKEN_URI= "TOKEN_URI";
      public static final String SCOPE= "SCOPE";
      public static final String ATTR_SECURITY="security";
    
     
    }
  
  /**
   * Returns the scheme constant, not the properties map.
   */
  public Object getData() {
    return mWhichScheme;
  }
  
  /**
   * Only the scheme changes; the properties map is kept, so settings from a previous scheme remain
   * in it. With fine logging on, a null argument throws NullPointerException from the toString
   * call.
   */
  public void setScheme(AuthenticationScheme newScheme) {
    if(LOGGER.isFine()){
      LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside setScheme "+newScheme.toString());
    }
    mWhichScheme = newScheme;
  }
    
  public AuthenticationScheme getScheme() {
    return mWhichScheme;
  }
  
  /**
   * Returns the live map, so changes made by the caller are seen by the scheme methods and by
   * toString.
   */
  public Map getProperties() {
    return this.mProperties;
  }
  
  /**
   * Delegates to the current scheme, which writes into this domain's map. Set the scheme first
   * with setScheme, because each scheme copies different names.
   */
  public void configureCallPropertiesFromConnection(Map callProperties) {
    mWhichScheme.configureCallPropertiesFromConnection(callProperties, mProperties);
  }
  
  /**
   * Same delegation, using the override-list form.
   */
  public void configureCallPropertiesFromConnection(List<OverridePropertyType> overridderProp) {
    mWhichScheme.configureCallPropertiesFromConnection(overridderProp, mProperties);
  }
  
  // Creates a new authentication scheme
    public WSAuthenticationSchemeDomain(Object val) {
        // The argument must be an AuthenticationScheme or null; any other type throws
        // ClassCastException, and null becomes NONE.
        mWhichScheme = (AuthenticationScheme)val;
        if (mWhichScheme==null)
        {
          mWhichScheme = AuthenticationScheme.NONE;
        }
      validate();
    }

  /**
   * Used where no scheme is given; the domain starts as NONE with an empty map.
   */
  protected WSAuthenticationSchemeDomain()
    {
    mWhichScheme = AuthenticationScheme.NONE;
  }
  @Concealed
  public String getNewKey() {
    // Strips the prefix that setNewKey adds: a stored prefix+abc returns abc. A key stored without
    // the prefix, such as one copied from a connection, is returned unchanged, and the result is
    // null when no key is set.
    String val =
        (String)mProperties.get(AuthenticationScheme.USERNAME_PASSWORD_CSF_KEY);
    if(val != null &&
       val.startsWith(CUSTOMER_CREATED_KEY_PREFIX))
      return val.substring(CUSTOMER_CREATED_KEY_PREFIX.length());
    return val;
  }

  /**
   * Always stores the prefix before the key, so the csf-key override that attachPolicy sends
   * includes the prefix. A null newKey stores the prefix followed by the text null.
   */
  @Concealed
  public void setNewKey(String newKey) {
    if(LOGGER.isFine()){
      LOGGER.fine("WebServices : WSAuthenticationSchemeDomain : Inside setNewKey "+newKey);
    }
    mProperties.put(AuthenticationScheme.USERNAME_PASSWORD_CSF_KEY,
                    CUSTOMER_CREATED_KEY_PREFIX + newKey);
  }

  public static AuthenticationScheme mapSchemeFromConnection(WebServiceConnection ws) {
    return AuthenticationScheme.NONE;
  }
  @Concealed
  public void setContext(DomainOwnerInterface owner, Transaction trans,
                         Object obj) {
  }
    
  protected void validate() {
  }
  
  
  /**
   * Delegates to the scheme's toString(Map); for example, USERNAME_PASSWORD with key k1 gives its
   * prefix followed by k1.
   */
  public String toString() {
    return mWhichScheme.toString(getProperties());
  }
    /**
     * Equality uses only the scheme, so two domains with the same scheme but different properties
     * are equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof WSAuthenticationSchemeDomain) {
            if (this.mWhichScheme != null) {
                return this.mWhichScheme.equals(((WSAuthenticationSchemeDomain)obj).getScheme());
            } else {
                return ((WSAuthenticationSchemeDomain)obj).getScheme() == null;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Consistent with equals, since the same scheme gives the same hash; the identity hash is used
     * only when the scheme is null.
     */
    public int hashCode() {
        if (this.mWhichScheme != null) {
            return this.mWhichScheme.hashCode();
        } else {
            return super.hashCode();
        }
    }
    
    /**
     * Package-private, so code in this package can set it directly without going through
     * setScheme.
     */
    AuthenticationScheme mWhichScheme = AuthenticationScheme.NONE;
    
    /**
     * Holds settings under the internal key constants, and is the target map for every configure
     * call made through this domain.
     */
    private Map mProperties = new HashMap(10);
    /**
     * Marks keys entered through setNewKey; getNewKey removes it again.
     */
    @Concealed
    public static final String CUSTOMER_CREATED_KEY_PREFIX = "$CUSTOMER_$_CREATED_$_KEY__";
    
    /**
     * Walks the constants in declaration order and returns the first supported one whose
     * getPolicyName(url) equals policyName. For example, oracle/wss_http_token_client_policy with
     * a null URL matches HTTP_BASIC, while the over-SSL HTTP name matches only with an https URL.
     * The username token policy belongs to an unsupported constant, so it yields NONE, as does a
     * null or unknown name.
     */
    @Concealed
    public static AuthenticationScheme getAuthSchemeBasedOnPolicyName(String policyName, URL url) {
      AuthenticationScheme[] authSchemes = AuthenticationScheme.values();
      for(int i =0;i<authSchemes.length;i++) {
        AuthenticationScheme authScheme = authSchemes[i];
        if(authScheme.isSupported() && authScheme.getPolicyName(url).equals(policyName)) {
          return authScheme;
        }
      }
      // no supported scheme matches: fall back to the first scheme
      return authSchemes[0];
    }
  
  /**
   * Without a URL, HTTP_BASIC is compared using its plain HTTP policy name.
   */
  public static AuthenticationScheme getAuthSchemeBasedOnPolicyName(String policyName) {
      return getAuthSchemeBasedOnPolicyName(policyName, null);
  }
}
