// Stand-in for the host's StreamedObject: a non-XML resource (e.g. a JSON file) kept in the metadata
// store by path; created and deleted as pending changes of a session.
package oracle.mds.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.mds.exception.MDSException;

public class StreamedObject {
    private final byte[] contents;

    private StreamedObject(byte[] contents) {
        this.contents = contents;
    }

    public InputStream getContents() {
        return new ByteArrayInputStream(contents);
    }

    /** The resource at the path as the session sees it, or null when there is none. */
    public static StreamedObject getStreamedObject(MDSSession session, String path) throws MDSException {
        byte[] b = session.read(path);
        return b == null ? null : new StreamedObject(b);
    }

    public static StreamedObject createStreamedObject(MDSSession session, String path, InputStream contents)
        throws MDSException {
        if (session.read(path) != null) {
            throw new MDSException("A resource already exists at " + path);
        }
        byte[] b;
        try {
            b = MDSInstance.readAll(contents);
        } catch (IOException e) {
            throw new MDSException("Cannot read the contents for " + path, e);
        }
        session.putContent(path, b);
        return new StreamedObject(b);
    }

    public static void deleteStreamedObject(MDSSession session, MOReference ref) throws MDSException {
        if (ref == null || session.read(ref.path()) == null) {
            throw new MetadataNotFoundException("No resource " + ref);
        }
        session.putContent(ref.path(), null);
    }
}
