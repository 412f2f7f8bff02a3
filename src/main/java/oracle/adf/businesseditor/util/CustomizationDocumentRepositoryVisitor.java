/*
 * Contract for walking a store of customization documents, passing each one to an
 * XMLDocumentVisitor and returning one combined XMLDocument.
 */
package oracle.adf.businesseditor.util;

import oracle.xml.parser.v2.XMLDocument;

interface CustomizationDocumentRepositoryVisitor {
    public XMLDocument visitAllDocuments(XMLDocumentVisitor visitor);
}
