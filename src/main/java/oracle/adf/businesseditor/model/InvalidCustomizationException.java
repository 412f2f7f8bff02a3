package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.i18n.BundledErrorMessage;

/**
 * Business Editor's exception for anything that isn't the business editor way of
 * doing things
 */

public final class InvalidCustomizationException extends BusinessEditorException {
  
	  private static final long serialVersionUID = 1L;

	  /**
	   * The arguments fill the placeholders of the bundled message in the base exception.
	   */
	  public InvalidCustomizationException(BundledErrorMessage message, Object ... messageArgs) { 
	    super(message, messageArgs);
	  }
}
