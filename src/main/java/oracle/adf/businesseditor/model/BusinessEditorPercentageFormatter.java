package oracle.adf.businesseditor.model;

import oracle.jbo.format.DefaultPercentageFormatter;

/**
 * Business Editor-specific extension of the ADF BC
 * <code>DefaultPercentageFormatter</code> implementation.
 * The only difference between the Business Editor percentage formatter
 * implementation and that of the base class is that here a grouping symbol will not
 * be displayed.
 * 
 * @see DefaultPercentageFormatter
 */
public class BusinessEditorPercentageFormatter  extends DefaultPercentageFormatter {

    /**
     * Overrides the inherited behavior to disable grouping prior to the associated Java format being configured
     * by the framework.
     */
    @Override
    protected void configureFormatter(String formatString) {
      // Grouping is switched off before the base class configures the format, so the pattern it
      // applies starts with grouping already off. For example, 12345% is shown without a grouping
      // separator between 12 and 345.
      getPercentageFormatHelper().setGroupingUsed(false);
      super.configureFormatter(formatString);
    }
}
