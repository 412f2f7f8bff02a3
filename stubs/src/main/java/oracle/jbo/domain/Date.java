// Stand-in for the host's Date domain: a date value (a java.sql.Date, time of day kept as given).
package oracle.jbo.domain;

public class Date extends java.sql.Date {
    private static final long serialVersionUID = 1L;

    public Date() {
        super(System.currentTimeMillis());
    }

    public Date(java.util.Date date) {
        super(date.getTime());
    }

    /** Parses "yyyy-mm-dd", optionally followed by a time ("yyyy-mm-dd hh:mm:ss"). */
    public Date(String text) {
        super(parseText(text));
    }

    private static long parseText(String text) {
        String t = text.trim();
        if (t.length() > 10) {
            return java.sql.Timestamp.valueOf(t.length() == 16 ? t + ":00" : t).getTime();
        }
        return java.sql.Date.valueOf(t).getTime();
    }

    public java.sql.Date dateValue() {
        return new java.sql.Date(getTime());
    }

}
