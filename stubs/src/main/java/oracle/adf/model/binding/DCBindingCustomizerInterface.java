// Stand-in for the host's DCBindingCustomizerInterface: hooks the host calls on a binding container's
// customizer (named by its page definition) while loading and preparing it.
package oracle.adf.model.binding;

import oracle.jbo.mom.xml.DefElement;

public interface DCBindingCustomizerInterface {
    void loadOrCreateCustomDefinition(DCDefBase defObjectToCustomize, DefElement defElem);

    void customizeBinding(Object binding);

    void ensureBindingContainerHasATree(DCBindingContainer bc);
}
