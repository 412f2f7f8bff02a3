/*
 * Creates AttributeLogger instances for the Fields customization logger name, passing itself so
 * each logger holds its provider.
 */
package oracle.adfinternal.businesseditor.logging;

final class AttributeLoggerProvider extends FunctionalAreaLoggerProvider
{
    private static final long serialVersionUID = 1L;

    AttributeLoggerProvider()
    {
        super("oracle.adf.model.businesseditor.log.customization.Fields");
    }

    @Override
    public AttributeLogger createLogger()
    {
         return new AttributeLogger(this);
    }
}
