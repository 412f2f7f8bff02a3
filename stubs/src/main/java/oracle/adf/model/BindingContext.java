// Stand-in for the host's BindingContext: the data controls and binding containers of a user session,
// kept by name. The current one is the instance the host put into the session scope under this
// class's name; without it there is no binding context (null).
package oracle.adf.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.bean.DCBeanDataControl;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.share.ADFContext;

public class BindingContext extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    private DCBindingContainer currentBindingsEntry;

    public static BindingContext getCurrent() {
        ADFContext ctx = ADFContext.getCurrent();
        Map scope = ctx != null ? ctx.getSessionScope() : null;
        Object bc = scope != null ? scope.get(BindingContext.class.getName()) : null;
        return bc instanceof BindingContext ? (BindingContext)bc : null;
    }

    public DCDataControl findDataControl(String name) {
        Object o = get(name);
        return o instanceof DCDataControl ? (DCDataControl)o : null;
    }

    /** The bean data control registered under that name (the application definition name is not needed here). */
    public DCBeanDataControl findDataControlUsingAppDefname(String name, String appDefName) {
        Object o = get(name);
        return o instanceof DCBeanDataControl ? (DCBeanDataControl)o : null;
    }

    public DCBindingContainer findBindingContainer(String name) {
        Object o = get(name);
        return o instanceof DCBindingContainer ? (DCBindingContainer)o : null;
    }

    public Object getCurrentBindingsEntry() {
        return currentBindingsEntry;
    }

    public void setCurrentBindingsEntry(DCBindingContainer entry) {
        this.currentBindingsEntry = entry;
    }
}
