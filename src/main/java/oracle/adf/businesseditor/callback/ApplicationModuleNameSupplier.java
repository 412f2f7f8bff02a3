package oracle.adf.businesseditor.callback;

/**
 * Supplies the name of an application module definition for a given name.
 */
public interface ApplicationModuleNameSupplier {

    /**
     * Returns the name of an application module definition.
     *
     * @param name definition name
     * @return application module definition name
     */
    public String getApplicationModuleName(String name);

}
