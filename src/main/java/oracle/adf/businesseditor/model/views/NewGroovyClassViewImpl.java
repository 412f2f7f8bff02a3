/*
 * View object holding user input rows for a new Groovy class, exposing the row's attribute names
 * as constants so other code can address Id, Name, OrigName, Expression and IsDeprecated without
 * literal strings.
 */
package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

public class NewGroovyClassViewImpl
    extends UserInputHolderVO<NewGroovyClassViewRowImpl>  {

    public static final String ID = NewGroovyClassViewRowImpl.AttributesEnum.Id.name();
    public static final String NAME = NewGroovyClassViewRowImpl.AttributesEnum.Name.name();
    public static final String ORIGNAME = NewGroovyClassViewRowImpl.AttributesEnum.OrigName.name();
    public static final String EXPRESSION = NewGroovyClassViewRowImpl.AttributesEnum.Expression.name();
    public static final String ISDEPRECATED = NewGroovyClassViewRowImpl.AttributesEnum.IsDeprecated.name();

}
