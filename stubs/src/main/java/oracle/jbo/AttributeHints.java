// Stand-in for the host's AttributeHints: UI hints (label, tooltip, display hint, named hints) of an attribute.
package oracle.jbo;

public interface AttributeHints extends GenericHints {
    String getTooltip(LocaleContext locale);

    String getDisplayHint(LocaleContext locale);

    String getHint(LocaleContext locale, String hintName);

    String getHintValue(LocaleContext locale, String hintName);
}
