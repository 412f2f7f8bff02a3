/*
 * Checks that a value is a non-blank string that javax.mail strictly parses as an internet
 * address, answering true or false rather than throwing.
 */
package oracle.adfinternal.model.businesseditor.fieldTypes;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import oracle.jbo.rules.JboValidationBean;

/**
 * Email validator.
 */
public class EmailValidator extends JboValidationBean
{
    public EmailValidator()
    {
    }

    @Override
    public boolean validateValue( Object valueToValidate )
    {
        if (valueToValidate instanceof String)
        {
            // Trimming first lets a padded address pass, while an all-space string becomes empty
            // and fails.
            String email = ((String)valueToValidate).trim();
            
            if (email != null && email.length() > 0)
            {
                try
                {
                    // strict parsing rejects malformed addresses
                    new InternetAddress(email, true);
                    return true;
                }
                catch (AddressException e)
                {
                    return false;
                }
            }
        }
        
        // Null, non-string values and blank strings all end up here as invalid.
        return false;
    }
}
