package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.views.NewGroovyClassViewRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * A concrete operation context factory for the groovy class operations.
 * 
 */
public class GroovyClassOperationContextFactory {
  public GroovyClassOperationContextFactory() {
  }
  
  /**
   *  Define a factory for an Add operation.
   *  @param className
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(String className) {
    // Groovy class contexts carry only the class name, with no view def or entity def.
    return create(OperationContext.Operation.AddGroovyClass, className);
  }

  /**
   *  Define a factory for an Add operation based on a NewGroovyClassViewRowImpl
   *  @param groovyClass
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(final NewGroovyClassViewRowImpl groovyClass) {
    // A null row is rejected with GROOVY_CLASS as the argument name before getName is called.
    Utils.validateArgumentNotNull(GROOVY_CLASS, groovyClass);
    return createForAdd(groovyClass.getName());
  }
  
  /**
   *  Define a factory for an Edit operation.
   *  @param className
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(String className) {
    return create(OperationContext.Operation.EditGroovyClass, className);
  }

  /**
   *  Define a factory for an Edit operation based on a NewGroovyClassViewRowImpl
   *  @param groovyClass
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(final NewGroovyClassViewRowImpl groovyClass) {
    Utils.validateArgumentNotNull(GROOVY_CLASS, groovyClass);
    // Edit uses the current name only. No original name is compared here, unlike the script
    // factories.
    return createForEdit(groovyClass.getName());
  }
  
  /**
   *  Define a factory for an Remove operation.
   *  @param className
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(String className) {
    return create(OperationContext.Operation.DeleteGroovyClass, className);
  }

  /**
   *  Define a factory for an Remove operation based on a NewGroovyClassViewRowImpl
   *  @param groovyClass
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(final NewGroovyClassViewRowImpl groovyClass) {
    Utils.validateArgumentNotNull(GROOVY_CLASS, groovyClass);
    return createForRemove(groovyClass.getName());
  }
  
  private static OperationContext create(OperationContext.Operation oper, String className) {
    return OperationContextFactory.createGroovyClassContext(oper, className);
  }  
  
  /**
   * Argument name reported by the null checks above.
   */
  private static final String GROOVY_CLASS = "Groovy Class";

}
