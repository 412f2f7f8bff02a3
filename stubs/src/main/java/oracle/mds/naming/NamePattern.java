// Stand-in for the host's NamePattern: a name pattern in which % matches any run of characters.
package oracle.mds.naming;

import java.util.regex.Pattern;

import oracle.mds.exception.MDSException;

public class NamePattern {
    private final String pattern;
    private final Pattern regex;

    private NamePattern(String pattern) {
        this.pattern = pattern;
        this.regex = toRegex(pattern);
    }

    /** The regular expression for a pattern in which % matches any run of characters. */
    public static Pattern toRegex(String pattern) {
        String[] parts = pattern.split("%", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(".*");
            }
            sb.append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(sb.toString(), Pattern.DOTALL);
    }

    public static NamePattern create(String pattern) throws MDSException {
        if (pattern == null || pattern.isEmpty()) {
            throw new MDSException("Empty name pattern");
        }
        return new NamePattern(pattern);
    }

    /** Whether the name matches this pattern. */
    public boolean matches(String name) {
        return name != null && regex.matcher(name).matches();
    }

    public boolean equals(Object o) {
        return o instanceof NamePattern && ((NamePattern)o).pattern.equals(pattern);
    }

    public int hashCode() {
        return pattern.hashCode();
    }

    public String toString() {
        return pattern;
    }
}
