package oracle.adfinternal.businesseditor.refactor;

import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;

/**
 * Decides which spots of a Groovy script refer to the item whose usages are searched (an object,
 * an attribute, a function, a class ...).
 */
interface ScriptUsagesContext {

    /**
     * The places in the script that refer to the searched item, in the order found; empty when
     * there are none.
     */
    List<Location> getReferenceLocations(GroovyDef groovyDef);

    /**
     * Whether scripts of the searched item itself are searched too.
     */
    boolean searchInSelf();

    /**
     * Full name of the view definition the searched item belongs to, or null.
     */
    String getVoDefFullName();

    /**
     * A span of script text that refers to the searched item. Lines and columns start at 1, as the
     * Groovy parser counts them. Two locations are equal when all their values are.
     */
    final class Location {
        public final int lineNumber;
        public final int columnNumber;
        public final int lastLineNumber;
        public final int lastColumnNumber;
        /**
         * The script text of the reference, usually its whole first line.
         */
        public final String refText;
        /**
         * True when the script belongs to the searched item itself.
         */
        public final boolean selfReference;

        public Location(int lineNumber, int columnNumber, int lastLineNumber, int lastColumnNumber,
                        String refText, boolean selfReference) {
            this.lineNumber = lineNumber;
            this.columnNumber = columnNumber;
            this.lastLineNumber = lastLineNumber;
            this.lastColumnNumber = lastColumnNumber;
            this.refText = refText;
            this.selfReference = selfReference;
        }

        /**
         * The start as "[line,column] ", with lineOffset added to the line. Callers pass -1 for
         * scripts that were wrapped in a generated first line. For line 3, column 5 and offset 0
         * this gives "[3,5] ".
         */
        public String getStartPosition(int lineOffset) {
            return "[" + (lineNumber + lineOffset) + "," + columnNumber + "] ";
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Location)) {
                return false;
            }
            Location other = (Location)o;
            return lineNumber == other.lineNumber && columnNumber == other.columnNumber &&
                   lastLineNumber == other.lastLineNumber && lastColumnNumber == other.lastColumnNumber &&
                   selfReference == other.selfReference &&
                   (refText == null ? other.refText == null : refText.equals(other.refText));
        }

        @Override
        public int hashCode() {
            int h = lineNumber;
            h = 31 * h + columnNumber;
            h = 31 * h + lastLineNumber;
            h = 31 * h + lastColumnNumber;
            h = 31 * h + (refText == null ? 0 : refText.hashCode());
            return 31 * h + (selfReference ? 1 : 0);
        }
    }
}
