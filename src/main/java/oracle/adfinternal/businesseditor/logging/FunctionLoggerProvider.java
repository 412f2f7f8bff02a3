/*
 * Creates FunctionLogger instances for the logic Functions customization logger name, passing
 * itself as each logger's provider.
 */
package oracle.adfinternal.businesseditor.logging;

final class FunctionLoggerProvider extends FunctionalAreaLoggerProvider
{
    private static final long serialVersionUID = 1L;

    FunctionLoggerProvider()
    {
        super("oracle.adf.model.businesseditor.log.customization.logic.Functions");
    }

    @Override
    public FunctionLogger createLogger()
    {
         return new FunctionLogger(this);
    }
}
