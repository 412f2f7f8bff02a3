/*
 * Provides a business editor exception whose text comes from a bundled error message rather than a
 * plain string. The superclass gets an empty string, and the nested Helper supplies the message:
 * it keeps the bundle name and default message, and resolves the error code in that bundle for the
 * requested locale with the given arguments. The constructors that take a cause attach it as a
 * nested exception. They record SYSTEM_ERROR as true unless the error handler classes the cause as
 * a client error.
 */
package oracle.adf.businesseditor.model;

import java.util.Locale;
import java.util.PropertyResourceBundle;

import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adfinternal.businesseditor.i18n.BundledErrorMessage;
import oracle.adfinternal.businesseditor.i18n.BundledMessage;
import oracle.adfinternal.businesseditor.i18n.bundle.GenericErrorBundle;
import oracle.jbo.JboException;
import oracle.jbo.common.JboExHelperLocalized;
import oracle.jbo.common.StringManager;

public class BusinessEditorException extends JboException {
    private static final long serialVersionUID = 1L;
    private static final String EMPTY_STRING = "";
    
    public BusinessEditorException(final BundledErrorMessage message,
                                                                                    final Object... messageArgs) {
        super(EMPTY_STRING);
        // A null message falls back to the generic unspecified-error message with no arguments, so
        // this constructor always sets mHelper.
        this.mHelper = message!=null?new Helper(this,message,messageArgs):
                        new Helper(this,GenericErrorBundle.UnspecifiedErrorMessage, new Object[]{});
        // Error codes are not appended to the displayed message text.
        setAppendCodes(false);
    }
    
    public BusinessEditorException(final Throwable cause, 
                                                       final BundledErrorMessage message, final Object... messageArgs) {
        this(message, messageArgs);
        addToExceptions(cause);
        
        setProperty("SYSTEM_ERROR", !DCErrorHandlerImpl.isClientError(cause));
    }
    
    public BusinessEditorException(final Throwable cause){
        super(EMPTY_STRING);
        setAppendCodes(false);
        addToExceptions(cause);
        // This constructor creates no Helper; the attached cause is marked as a peer exception
        // instead.
        this.mHasPeerException = true;
        setProperty("SYSTEM_ERROR", !DCErrorHandlerImpl.isClientError(cause));
    }
    

    private static Object[] toTypeAndMessageArray(final Throwable error) {
        return error != null ? new Object[] {error.getClass().getName(), error.getLocalizedMessage()} :
                new Object[] {"<null>", EMPTY_STRING};
    }
    
    private static final class Helper extends JboExHelperLocalized
    {
        private static final long serialVersionUID = 1L;
        private final String bundleName;
        private final String defaultMessage;
        
        private Helper(final BusinessEditorException ex, final BundledMessage message,
                               final Object... messageArgs) {
            // PropertyResourceBundle.class is passed as the bundle class, while the real bundle
            // name is kept in bundleName and returned by getResourceName.
            super(ex, PropertyResourceBundle.class,
                    message.getMessageKey(), messageArgs);
            this.bundleName = message.getBundleName();
            this.defaultMessage = message.getDefaultMessage();
        }

        public String getResourceName()
        {
            return this.bundleName;
        }

        protected String getErrorMsg(final Locale locale, final Object[] params)
        {
            // The error code serves as the lookup key, and the bundle's default message is passed
            // as the fallback text.
            return StringManager.getLocalizedString(this.bundleName, getErrorCode(), 
                                                    this.defaultMessage, locale, params);
        }
    }

}
