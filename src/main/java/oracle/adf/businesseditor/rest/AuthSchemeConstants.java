/*
 * Holds string constants for authentication: client policy identifiers under the oracle/ prefix,
 * and attribute key names. Nothing here computes a value; the class only gathers names so callers
 * share one spelling.
 */
package oracle.adf.businesseditor.rest;

public final class AuthSchemeConstants {
  /**
   * Policy identifiers for username token variants: plain, over SSL, with message protection in
   * versions 1.0 and 1.1, and over SSL without a timestamp.
   */
  public static final String NO_AUTH_POLICY = "oracle/no_authentication_client_policy";
  public static final String WSS_USERNAME_TOKEN_POLICY = "oracle/wss_username_token_client_policy";
  public static final String WSS_USERNAME_TOKEN_OVER_SSL_POLICY =
    "oracle/wss_username_token_over_ssl_client_policy";
  public static final String WSS10_USERNAME_TOKEN_WITH_MSG_PROTECT_POLICY =
    "oracle/wss10_username_token_with_message_protection_client_policy";
  public static final String WSS_USERNAME_TOKEN_OVER_SSL_NOTIMESTAMP_POLICY =
    "oracle/wss_username_token_over_ssl_notimestamp_client_policy";
  public static final String WSS11_USERNAME_TOKEN_WITH_MSG_PROTECT_POLICY =
    "oracle/wss11_username_token_with_message_protection_client_policy";
  /**
   * SAML bearer over SSL, HTTP token, and SAML with message protection policies.
   */
  public static final String WSS_SAML_TOKEN_OVER_SSL_POLICY =
    "oracle/wss_saml_token_bearer_over_ssl_client_policy";
  public static final String WSS_HTTP_TOKEN_POLICY = "oracle/wss_http_token_client_policy";
  public static final String WSS11_SAML_TOKEN_WITH_MSG_PROTECT_POLICY =
    "oracle/wss11_saml_token_with_message_protection_client_policy";
  /**
   * OAuth2 token policies with and without SSL, plus a separate OAuth2 configuration policy.
   */
  public static final String HTTP_OAUTH2_TOKEN_OVER_SSL_IDCS_POLICY =
    "oracle/http_oauth2_token_over_ssl_idcs_client_policy";
  public static final String HTTP_OAUTH2_TOKEN_POLICY = "oracle/http_oauth2_token_client_policy";
  public static final String OAUTH2_CONFIG_POLICY = "oracle/oauth2_config_client_policy";
  /**
   * HTTP basic authentication over SSL, and SAML 2.0 bearer token policies with and without SSL.
   */
  public static final String HTTP_BASIC_AUTH_OVER_SSL_POLICY =
    "oracle/http_basic_auth_over_ssl_client_policy";
  public static final String HTTP_SAML20_TOKEN_OVER_SSL_POLICY =
    "oracle/http_saml20_token_bearer_over_ssl_client_policy";
  public static final String HTTP_SAML20_TOKEN_POLICY =
    "oracle/http_saml20_token_bearer_client_policy";
  /**
   * Attribute key names, not policy identifiers: csf-key is the only hyphenated one, most others
   * are dotted, and security and scope are single words.
   */
  public static final String ATTR_CSF_KEY = "csf-key";
  public static final String ATTR_OAUTH_CLIENT_CSFKEY = "oauth2.client.csf.key";
  public static final String ATTR_SECURITY = "security";
  /**
   * Keystore keys for the recipient alias and for the csf keys used in signing and encryption.
   */
  public static final String ATTR_KEYSTORE_RECIPIENT_ALIAS = "keystore.recipient.alias";
  public static final String ATTR_SAML_ISSUER_NAME = "saml.issuer.name";
  public static final String ATTR_KEYSTORE_SIGN_CSF_KEY = "keystore.sign.csf.key";
  public static final String ATTR_KEYSTORE_ENC_CSF_KEY = "keystore.enc.csf.key";
  /**
   * Keys for user attributes, roles to include and subject precedence, then SAML audience and
   * signature settings.
   */
  public static final String ATTR_USER_ATTRIBUTES = "user.attributes";
  public static final String ATTR_USER_ROLES_INCLUDE = "user.roles.include";
  public static final String ATTR_SUBJECT_PRECEDENCE = "subject.precedence";
  public static final String ATTR_SAML_AUDIENCE_URI = "saml.audience.uri";
  public static final String ATTR_SAML_ENVELOPED_SIGNATURE_REQUIRED =
    "saml.enveloped.signature.required";
  public static final String ATTR_IGNORE_TIMESTAMP = "ignore.timestamp.in.response";
  public static final String ATTR_TOKEN_URI = "token.uri";
  public static final String ATTR_SCOPE = "scope";
}
