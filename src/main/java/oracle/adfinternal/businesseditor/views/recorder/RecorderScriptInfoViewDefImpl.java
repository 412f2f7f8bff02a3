/*
 * Gives the recorder script info view its definition type, passing an optional name straight to
 * the ViewDefImpl constructors.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import oracle.jbo.server.ViewDefImpl;

/**
 * The view definition class for RecorderScriptInfoViewImpl.
 */
public class RecorderScriptInfoViewDefImpl extends ViewDefImpl
{

  public RecorderScriptInfoViewDefImpl(String name)
  {
    super(name);
  }

  public RecorderScriptInfoViewDefImpl()
  {
    super();
  }
}
