/*
 * Provider that creates a FunctionalAreaLogger configured from itself, using the root
 * business-editor logger name unless another name is given.
 */
package oracle.adfinternal.businesseditor.logging;

import oracle.adfinternal.model.logging.contextual.LoggerProvider;

public class FunctionalAreaLoggerProvider extends LoggerProvider<FunctionalAreaLogger>
  implements LogConstants
{
  public FunctionalAreaLoggerProvider()
  {
    super(SIMPLCUST_ROOT_LOGGER);
  }

  public FunctionalAreaLoggerProvider(final String loggerName)
  {
    super(loggerName);
  }

  public FunctionalAreaLogger createLogger()
  {
    return new FunctionalAreaLogger(this);
  }

  private static final long serialVersionUID = 2L;
}
