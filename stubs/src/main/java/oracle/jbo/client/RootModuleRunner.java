// Part of the host stand-in (no host class of this name): an example host start; creates a root application module by definition and configuration name,
// calls client methods on it one after the other with arguments from the command line, prints each result, and releases the module.
// Usage: RootModuleRunner <module definition> <configuration> <call> [--then <call>]...
//   where <call> is [--set <view object instance> <attribute> <value>]... <method> [argument ...] [--print <view object instance>]...
// Arguments, and the values --set puts on the current row of a view object instance before the call, are converted to
// the parameter's or attribute's type (String, int, long, double, boolean, Number, String[] and List as comma-separated
// values, enums by name); "null" passes null to a non-primitive parameter.
package oracle.jbo.client;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;

public final class RootModuleRunner {

    private RootModuleRunner() {
    }

    public static void main(String[] args) throws Exception {
        List<List<String>> calls = new ArrayList<List<String>>();
        calls.add(new ArrayList<String>());
        for (String arg : args) {
            if ("--then".equals(arg)) {
                calls.add(new ArrayList<String>());
            } else {
                calls.get(calls.size() - 1).add(arg);
            }
        }
        List<String> first = calls.get(0);
        if (first.size() < 2) {
            usage();
        }
        String defName = first.remove(0);
        ApplicationModule am = Configuration.createRootApplicationModule(defName, first.remove(0));
        try {
            for (List<String> call : calls) {
                run(am, call);
            }
        } finally {
            Configuration.releaseRootApplicationModule(am, true);
        }
    }

    private static void usage() {
        System.err.println("Usage: RootModuleRunner <module definition> <configuration> <call> [--then <call>]...\n"
                           + "  <call>: [--set <view object instance> <attribute> <value>]... <method> [argument ...]"
                           + " [--print <view object instance>]...");
        System.exit(2);
    }

    /** One call: its --set values on the current rows, the method, its result and the --print instances. */
    private static void run(ApplicationModule am, List<String> call) throws Exception {
        List<String> positional = new ArrayList<String>();
        List<String> printed = new ArrayList<String>();
        List<String[]> sets = new ArrayList<String[]>();
        for (int i = 0; i < call.size(); i++) {
            if ("--print".equals(call.get(i)) && i + 1 < call.size()) {
                printed.add(call.get(++i));
            } else if ("--set".equals(call.get(i)) && i + 3 < call.size()) {
                sets.add(new String[] { call.get(i + 1), call.get(i + 2), call.get(i + 3) });
                i += 3;
            } else {
                positional.add(call.get(i));
            }
        }
        if (positional.isEmpty()) {
            usage();
        }
        for (String[] set : sets) {
            ViewObject vo = am.findViewObject(set[0]);
            Row row = vo == null ? null : vo.getCurrentRow();
            if (row == null) {
                throw new IllegalArgumentException(vo == null ? "No view object instance " + set[0]
                                                   : "No current row in " + set[0]);
            }
            AttributeDef def = row.getStructureDef().findAttributeDef(set[1]);
            Class<?> type = def == null ? null : def.getJavaType();
            // without an attribute or type the text is passed on as it is, for the row to take or report
            row.setAttribute(set[1], type == null ? set[2] : convert(set[2], type));
        }
        List<String> callArgs = positional.subList(1, positional.size());
        Method m = findMethod(am.getClass(), positional.get(0), callArgs);
        Object[] values = new Object[callArgs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = convert(callArgs.get(i), m.getParameterTypes()[i]);
        }
        Object result;
        try {
            result = m.invoke(am, values);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
        }
        if (m.getReturnType() != void.class) {
            print(result);
        }
        for (String name : printed) {
            System.out.println("-- " + name);
            ViewObject vo = am.findViewObject(name);
            print(vo == null ? "no view object instance " + name : vo);
        }
    }

    /** The first public method of that name and arity whose parameters the arguments convert to. */
    private static Method findMethod(Class<?> c, String name, List<String> args) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.size()) {
                try {
                    for (int i = 0; i < args.size(); i++) {
                        convert(args.get(i), m.getParameterTypes()[i]);
                    }
                    return m;
                } catch (RuntimeException e) {
                    // not this overload
                }
            }
        }
        throw new IllegalArgumentException("No public method " + name + " with " + args.size()
                                           + " convertible parameters on " + c.getName());
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(String s, Class<?> t) {
        if ("null".equals(s) && !t.isPrimitive()) {
            return null;
        }
        if (t == String.class || t == Object.class) {
            return s;
        }
        if (t == int.class || t == Integer.class) {
            return Integer.valueOf(s);
        }
        if (t == long.class || t == Long.class) {
            return Long.valueOf(s);
        }
        if (t == double.class || t == Double.class) {
            return Double.valueOf(s);
        }
        if (t == boolean.class || t == Boolean.class) {
            if (!"true".equalsIgnoreCase(s) && !"false".equalsIgnoreCase(s)) {
                throw new IllegalArgumentException("not a boolean: " + s);
            }
            return Boolean.valueOf(s);
        }
        if (t == oracle.jbo.domain.Number.class) {
            return new oracle.jbo.domain.Number(new BigDecimal(s));
        }
        if (t == String[].class) {
            return s.isEmpty() ? new String[0] : s.split(",");
        }
        if (t == List.class || t == Collection.class) {
            return new ArrayList<String>(s.isEmpty() ? new ArrayList<String>() : Arrays.asList(s.split(",")));
        }
        if (t.isEnum()) {
            return Enum.valueOf((Class<Enum>)t, s);
        }
        throw new IllegalArgumentException("cannot pass a command-line argument as " + t.getName());
    }

    /** Arrays and collections element by element, maps entry by entry, row sets row by row. */
    private static void print(Object o) {
        if (o != null && o.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(o); i++) {
                print(Array.get(o, i));
            }
        } else if (o instanceof Collection) {
            for (Object e : (Collection<?>)o) {
                print(e);
            }
        } else if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>)o).entrySet()) {
                System.out.println(e.getKey() + "=" + e.getValue());
            }
        } else if (o instanceof RowIterator) {
            RowIterator rows = (RowIterator)o;
            rows.reset();
            while (rows.hasNext()) {
                System.out.println(format(rows.next()));
            }
        } else {
            System.out.println(o);
        }
    }

    /** A row's attribute values as name=value pairs; accessor (row set) attributes are left out. */
    private static String format(Row row) {
        StringBuilder sb = new StringBuilder();
        for (AttributeDef def : row.getStructureDef().getAttributeDefs()) {
            Class<?> type = def.getJavaType();
            if (type == null || !(RowIterator.class.isAssignableFrom(type) || Row.class.isAssignableFrom(type))) {
                Object value = row.getAttribute(def.getIndex());
                if (!(value instanceof RowIterator)) {
                    sb.append(sb.length() == 0 ? "" : ", ").append(def.getName()).append('=').append(value);
                }
            }
        }
        return sb.toString();
    }
}
