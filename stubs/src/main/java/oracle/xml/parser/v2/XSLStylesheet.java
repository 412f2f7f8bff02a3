// Stand-in for the host's XSLStylesheet: a stylesheet compiled by the JDK's XSLT (javax.xml.transform)
// and the top-level parameters set on it; each parameter value is an XPath expression.
package oracle.xml.parser.v2;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;

public class XSLStylesheet {
    final Templates templates;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    XSLStylesheet(Templates templates) {
        this.templates = templates;
    }

    /** Sets a top-level parameter; the value is an XPath expression, e.g. 'text' for a string. */
    public void setParam(String name, String value) {
        params.put(name, value);
    }

    public void resetParams() {
        params.clear();
    }

    Transformer newTransformer() throws XSLException {
        Transformer t;
        try {
            t = templates.newTransformer();
        } catch (TransformerConfigurationException e) {
            throw new XSLException(e.getMessage(), e);
        }
        if (!params.isEmpty()) {
            XMLDocument empty = new XMLDocument();
            for (Map.Entry<String, String> p : params.entrySet()) {
                t.setParameter(p.getKey(), empty.valueOf(p.getValue()));
            }
        }
        return t;
    }
}
