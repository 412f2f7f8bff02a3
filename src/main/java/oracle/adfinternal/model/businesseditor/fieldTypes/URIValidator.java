/*
 * Accepts a value only if it is a non-blank string that java.net.URI can parse; relative
 * references also parse, so no scheme is required.
 */
package oracle.adfinternal.model.businesseditor.fieldTypes;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.jbo.rules.JboValidationBean;

/**
 * URI validator.
 */
public class URIValidator extends JboValidationBean
{
    public URIValidator()
    {
    }
    
    @Override
    public boolean validateValue( Object valueToValidate )
    {
        if (valueToValidate instanceof String)
        {
            String uri = ((String)valueToValidate).trim();
            
            if (uri != null && uri.length() > 0)
            {
                try
                {
                    // The parsed object is discarded, because only whether the constructor throws
                    // URISyntaxException decides the result.
                    new URI(uri);
                    return true;
                }
                catch (URISyntaxException e)
                {
                    return false;
                }
            }
        }
        
        return false;
    }
}
