// Stand-in for the host's NSResolver: maps namespace prefixes used in XPath expressions to namespace URIs.
package oracle.xml.parser.v2;

public interface NSResolver {
    String resolveNamespacePrefix(String prefix);
}
