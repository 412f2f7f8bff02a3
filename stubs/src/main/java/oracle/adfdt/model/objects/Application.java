// Stand-in for the host's Application (design time): the data-control usages and page map of one
// application, kept in memory both as objects and as the application's XML (its dataControlUsages).
package oracle.adfdt.model.objects;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.adfdt.transaction.TransactionManager;

public class Application {
    private static final String NS = "http://xmlns.oracle.com/adfm/application";

    private final String path;
    private final Document document;
    private final Map<String, DataControl> dataControls = new LinkedHashMap<String, DataControl>();
    private final Map<String, String> pageMap = new LinkedHashMap<String, String>();
    private final TransactionManager transactionManager = new TransactionManager();

    public Application(String path) {
        this.path = path;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            document = dbf.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        Element root = document.createElementNS(NS, "Application");
        document.appendChild(root);
        root.appendChild(document.createElementNS(NS, "dataControlUsages"));
        root.appendChild(document.createElementNS(NS, "pageMap"));
    }

    public String getNameSpaceUrl() {
        return NS;
    }

    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    /** The first child element of the application element with that name, or null. */
    public Element findDirectChild(String namespace, String localName) {
        for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName()) &&
                (namespace == null ? n.getNamespaceURI() == null : namespace.equals(n.getNamespaceURI()))) {
                return (Element)n;
            }
        }
        return null;
    }

    public DataControl findDataControl(String id) {
        transactionManager.getLock().readLock().lock();
        try {
            return dataControls.get(id);
        } finally {
            transactionManager.getLock().readLock().unlock();
        }
    }

    /** Adds the data control, or replaces the one with its id, and files it in its configuration. */
    public void installDataControl(DataControl dc) {
        transactionManager.getLock().writeLock().lock();
        try {
            removeUsage(dc.getId());
            dataControls.put(dc.getId(), dc);
            Element usage = document.createElementNS(NS, "dc");
            usage.setAttributeNS(null, "id", dc.getId());
            if (dc.getConfigurationParent() != null) {
                usage.setAttributeNS(null, "path", dc.getReferencePath());
                dc.getConfigurationParent().addDataControl(dc);
            }
            findDirectChild(NS, "dataControlUsages").appendChild(usage);
        } finally {
            transactionManager.getLock().writeLock().unlock();
        }
    }

    public void removeDataControl(String id) {
        transactionManager.getLock().writeLock().lock();
        try {
            dataControls.remove(id);
            removeUsage(id);
        } finally {
            transactionManager.getLock().writeLock().unlock();
        }
    }

    private void removeUsage(String id) {
        Element usages = findDirectChild(NS, "dataControlUsages");
        for (Node n = usages.getFirstChild(); n != null; ) {
            Node next = n.getNextSibling();
            if (n instanceof Element && id.equals(((Element)n).getAttributeNS(null, "id"))) {
                usages.removeChild(n);
            }
            n = next;
        }
    }

    /** Maps a page path (e.g. version_resource) to the page definition serving it. */
    public void addPageMapEntry(String pagePath, String pageDefinitionPath) {
        transactionManager.getLock().writeLock().lock();
        try {
            removePageMapEntry(pagePath);
            pageMap.put(pagePath, pageDefinitionPath);
            Element page = document.createElementNS(NS, "page");
            page.setAttributeNS(null, "path", pagePath);
            page.setAttributeNS(null, "usageId", pageDefinitionPath);
            findDirectChild(NS, "pageMap").appendChild(page);
        } finally {
            transactionManager.getLock().writeLock().unlock();
        }
    }

    public void removePageMapEntry(String pagePath) {
        transactionManager.getLock().writeLock().lock();
        try {
            pageMap.remove(pagePath);
            Element map = findDirectChild(NS, "pageMap");
            for (Node n = map.getFirstChild(); n != null; ) {
                Node next = n.getNextSibling();
                if (n instanceof Element && pagePath.equals(((Element)n).getAttributeNS(null, "path"))) {
                    map.removeChild(n);
                }
                n = next;
            }
        } finally {
            transactionManager.getLock().writeLock().unlock();
        }
    }

    /** The page map: page path to page definition path. */
    public Map<String, String> getPageMap() {
        return new LinkedHashMap<String, String>(pageMap);
    }

    @Override
    public String toString() {
        return path;
    }
}
