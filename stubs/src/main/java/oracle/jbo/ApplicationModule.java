// Stand-in for the host's ApplicationModule: holds view object instances and nested modules by name.
package oracle.jbo;

public interface ApplicationModule {
    String getName();

    ViewObject findViewObject(String name);

    ViewObject createViewObject(String name, String viewDefName);

    ApplicationModule findApplicationModule(String name);

    String[] getApplicationModuleNames();

    Session getSession();

    Transaction getTransaction();

    void remove();
}
