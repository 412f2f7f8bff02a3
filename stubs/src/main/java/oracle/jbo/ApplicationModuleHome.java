// Stand-in for the host's ApplicationModuleHome: a factory, found by name, that creates application modules.
package oracle.jbo;

public interface ApplicationModuleHome {
    ApplicationModule create();
}
