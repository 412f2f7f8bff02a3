// Stand-in for the host's GenericHints: something that carries a translatable label.
package oracle.jbo;

public interface GenericHints {
    String getLabel(LocaleContext locale);
}
