// Stand-in for the host's Timestamp domain: a date and time value (a java.sql.Timestamp).
package oracle.jbo.domain;

/**
 * In this stub a java.sql.Timestamp, unlike ADF's Timestamp, which extends oracle.sql.TIMESTAMP.
 */
public class Timestamp extends java.sql.Timestamp {
    private static final long serialVersionUID = 1L;

    public Timestamp() {
        super(System.currentTimeMillis());
    }

    public Timestamp(java.util.Date date) {
        super(date.getTime());
        if (date instanceof java.sql.Timestamp) {
            setNanos(((java.sql.Timestamp) date).getNanos());
        }
    }

    /** Parses "yyyy-mm-dd hh:mm:ss[.f...]" or "yyyy-mm-dd". */
    public Timestamp(String text) {
        this(parseText(text));
    }

    private static java.util.Date parseText(String text) {
        String t = text.trim();
        return t.length() == 10 ? java.sql.Date.valueOf(t) : java.sql.Timestamp.valueOf(t);
    }

    public java.sql.Timestamp timestampValue() {
        java.sql.Timestamp ts = new java.sql.Timestamp(getTime());
        ts.setNanos(getNanos());
        return ts;
    }

}
