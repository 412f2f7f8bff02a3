package oracle.adf.businesseditor.refactor;

/**
 * This class represents a declaration object which is relevant in refactoring scenarios. 
 * It provides methods to query the declaration type, name and the declaration that
 * owns this declaration.
 * An example of a declaration is a function definition.
 */
public interface Declaration {


    /**
     * Declaration types supported by BSLE
     */
    public enum DeclarationType {
      /**
       * Script class
       */
        ScriptClass,


      /**
       * Global function defined with a script
       */
        GlobalFunction,


      /**
       *  Business object
       */
        BusinessObject,


      /**
       * Attribute of a business object
       */
        ObjectAttribute,


      /**
       * Function (validation, internal, calculation, accessor) of a business object
       */
        ObjectFunction,


        /**
         *  Web service end point
         */
        WebService,
      
        /**
           *  Other declaration types provided by 3rd party
           */
            Others

    };


    /**
     * Others covers types supplied outside the listed kinds, so callers should not assume a closed
     * set.
     */
    DeclarationType getType();


    String getName();


    /**
     * Returns the declaration this one belongs to, such as the business object that owns an
     * attribute.
     */
    Declaration getOwningDeclaration();
}
