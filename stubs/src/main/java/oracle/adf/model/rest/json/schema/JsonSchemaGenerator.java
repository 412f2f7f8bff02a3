// Stand-in for the host's JsonSchemaGenerator: derives a JSON schema (types, properties, array items)
// from a sample JSON document.
package oracle.adf.model.rest.json.schema;

public class JsonSchemaGenerator {
    private String source;
    private int pos;

    public JsonSchemaGenerator() {
    }

    public void setJsonSource(String source) {
        this.source = source;
    }

    /** The schema of the sample; IllegalArgumentException when the sample is not JSON. */
    public String generate() {
        pos = 0;
        StringBuilder out = new StringBuilder();
        value(out);
        skipWs();
        if (pos != source.length()) {
            throw error();
        }
        return out.toString();
    }

    private void value(StringBuilder out) {
        skipWs();
        if (pos >= source.length()) {
            throw error();
        }
        char c = source.charAt(pos);
        if (c == '{') {
            pos++;
            out.append("{\"type\":\"object\",\"properties\":{");
            skipWs();
            boolean first = true;
            if (peek() == '}') {
                pos++;
            } else {
                while (true) {
                    skipWs();
                    String name = string();
                    skipWs();
                    expect(':');
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    out.append(quote(name)).append(':');
                    value(out);
                    skipWs();
                    if (peek() == ',') {
                        pos++;
                    } else {
                        expect('}');
                        break;
                    }
                }
            }
            out.append("}}");
        } else if (c == '[') {
            pos++;
            out.append("{\"type\":\"array\",\"items\":");
            skipWs();
            if (peek() == ']') {
                pos++;
                out.append("{}");
            } else {
                StringBuilder item = new StringBuilder();
                value(item);
                out.append(item);
                skipWs();
                while (peek() == ',') {
                    pos++;
                    value(new StringBuilder());
                    skipWs();
                }
                expect(']');
            }
            out.append('}');
        } else if (c == '"') {
            string();
            out.append("{\"type\":\"string\"}");
        } else if (source.startsWith("true", pos) || source.startsWith("false", pos)) {
            pos += source.startsWith("true", pos) ? 4 : 5;
            out.append("{\"type\":\"boolean\"}");
        } else if (source.startsWith("null", pos)) {
            pos += 4;
            out.append("{\"type\":\"null\"}");
        } else {
            int start = pos;
            while (pos < source.length() && "+-0123456789.eE".indexOf(source.charAt(pos)) >= 0) {
                pos++;
            }
            String num = source.substring(start, pos);
            if (num.isEmpty()) {
                throw error();
            }
            Double.parseDouble(num);
            boolean integral = num.indexOf('.') < 0 && num.indexOf('e') < 0 && num.indexOf('E') < 0;
            out.append(integral ? "{\"type\":\"integer\"}" : "{\"type\":\"number\"}");
        }
    }

    private String string() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (pos < source.length()) {
            char c = source.charAt(pos++);
            if (c == '"') {
                return sb.toString();
            }
            if (c == '\\' && pos < source.length()) {
                char e = source.charAt(pos++);
                if (e == 'u' && pos + 4 <= source.length()) {
                    sb.append((char)Integer.parseInt(source.substring(pos, pos + 4), 16));
                    pos += 4;
                } else {
                    sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            } else {
                sb.append(c);
            }
        }
        throw error();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private char peek() {
        return pos < source.length() ? source.charAt(pos) : 0;
    }

    private void expect(char c) {
        if (peek() != c) {
            throw error();
        }
        pos++;
    }

    private void skipWs() {
        while (pos < source.length() && Character.isWhitespace(source.charAt(pos))) {
            pos++;
        }
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("Not a JSON document (at offset " + pos + ")");
    }
}
