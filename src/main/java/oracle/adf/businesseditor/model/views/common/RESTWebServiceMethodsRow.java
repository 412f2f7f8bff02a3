/*
 * Declares typed getter and setter pairs for one row of REST web service method data, added to
 * whatever UserInputHolderRow declares. The pairs cover a resource id, method name, display name,
 * format type, request and response payload types, schemas and code samples, all as Strings, plus
 * a Boolean inclusion flag. Implementations live elsewhere; the interface only fixes the names and
 * types that callers use.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.adfinternal.businesseditor.model.UserInputHolderRow;

/**
 * This interface is used to represent a row in the RESTWebServiceMethods view entity convenience view object.
 */
public interface RESTWebServiceMethodsRow extends UserInputHolderRow {

    String getResourceId();

    void setResourceId(String value);

    String getMethodName();

    void setMethodName(String value);

    String getDisplayName();

    void setDisplayName(String value);

    String getFormatType();

    void setFormatType(String value);

    String getRequestPayLoadType();

    void setRequestPayLoadType(String value);

    String getResponsePayLoadType();

    void setResponsePayLoadType(String value);

    String getRequestSchema();

    void setRequestSchema(String value);

    String getResponseSchema();

    void setResponseSchema(String value);

    String getRequestCodeSample();

    void setRequestCodeSample(String value);

    String getResponseCodeSample();

    void setResponseCodeSample(String value);

    /**
     * Typed as the boxed Boolean, so the type admits null, and unboxing a null into a primitive
     * boolean would throw NullPointerException.
     */
    Boolean getMethodIncluded();

    void setMethodIncluded(Boolean value);
}
