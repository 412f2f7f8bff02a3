// Stand-in for the host's ViewRowAttrHintsImpl: the UI hints of one attribute as seen from one row (by default
// the attribute definition's hints).
package oracle.jbo.server;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.LocaleContext;

public class ViewRowAttrHintsImpl implements AttributeHints {
    private final AttributeDefImpl mAttr;
    private final ViewRowImpl mRow;

    protected ViewRowAttrHintsImpl(AttributeDefImpl attr, ViewRowImpl viewRow) {
        mAttr = attr;
        mRow = viewRow;
    }

    public AttributeDef getViewAttributeDef() {
        return mAttr;
    }

    public ViewRowImpl getViewRow() {
        return mRow;
    }

    @Override
    public String getLabel(LocaleContext locale) {
        return mAttr.getUIHelper().getLabel(locale);
    }

    @Override
    public String getTooltip(LocaleContext locale) {
        return mAttr.getUIHelper().getTooltip(locale);
    }

    @Override
    public String getDisplayHint(LocaleContext locale) {
        return mAttr.getUIHelper().getDisplayHint(locale);
    }

    @Override
    public String getHint(LocaleContext locale, String hintName) {
        return mAttr.getUIHelper().getHint(locale, hintName);
    }

    @Override
    public String getHintValue(LocaleContext locale, String hintName) {
        Object v = mAttr.getUIHelper().getHintValue(locale, hintName);
        return v == null ? null : v.toString();
    }
}
