package oracle.adf.businesseditor.alloc;

/**
 * Thrown when the act of parsing a column map XML file using XmlParserV2 fails to produce a Document instance, due to invalid XML, which is generally
 * caused by malformed XML that does not conform to correct XML styntax.
 */
public class TableRegistrationXMLParsingFailedException extends TableRegistrationFailedException {
    /**
     * Extends TableRegistrationFailedException; wraps the parser's failure as the cause.
     */
    public TableRegistrationXMLParsingFailedException(Exception detail) {
        super(detail);
    }
}
