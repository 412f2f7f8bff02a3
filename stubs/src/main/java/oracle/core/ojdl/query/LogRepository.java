// Stand-in for the host's LogRepository: the log files at a path (a file, with its rotated siblings
// path.N, or every file in a folder), written by java.util.logging handlers in the JDK's XML format.
package oracle.core.ojdl.query;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.parsers.SAXParserFactory;

import oracle.core.ojdl.LogMessage;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class LogRepository {
    private final File path;

    private LogRepository(File path) {
        this.path = path;
    }

    public static LogRepository getODLRepository(String path) throws LogQueryException {
        if (path == null) {
            throw new LogQueryException("No log path");
        }
        File f = new File(path);
        if (!f.exists() && (f.getParentFile() == null || !f.getParentFile().isDirectory())) {
            throw new LogQueryException("No log files at " + path);
        }
        return new LogRepository(f);
    }

    public LogRepositoryQuery newQuery(int queryType) throws LogQueryException {
        return new LogRepositoryQuery(this);
    }

    public void close() {
    }

    List<File> files() {
        List<File> ret = new ArrayList<File>();
        if (path.isDirectory()) {
            File[] all = path.listFiles();
            if (all != null) {
                Arrays.sort(all);
                for (File f : all) {
                    if (f.isFile()) {
                        ret.add(f);
                    }
                }
            }
            return ret;
        }
        if (path.isFile()) {
            ret.add(path);
        }
        File[] siblings = path.getParentFile() == null ? null : path.getParentFile().listFiles();
        if (siblings != null) {
            Arrays.sort(siblings);
            for (File f : siblings) {
                if (f.isFile() && f.getName().matches(java.util.regex.Pattern.quote(path.getName()) + "\\.\\d+")) {
                    ret.add(f);
                }
            }
        }
        return ret;
    }

    /** All messages of the repository's files. */
    List<LogMessage> readAll() throws LogQueryException {
        List<LogMessage> ret = new ArrayList<LogMessage>();
        for (File f : files()) {
            try {
                read(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), ret);
            } catch (IOException e) {
                throw new LogQueryException("Cannot read " + f + ": " + e.getMessage(), e);
            }
        }
        return ret;
    }

    private static void read(String text, final List<LogMessage> out) throws LogQueryException {
        int start = text.indexOf("<log>");
        if (start < 0) {
            return;
        }
        String body = text.substring(start);
        if (!body.trim().endsWith("</log>")) {
            // a file still being written
            int last = body.lastIndexOf("</record>");
            body = (last < 0 ? "<log>" : body.substring(0, last + "</record>".length())) + "</log>";
        }
        final Map<String, String> fields = new HashMap<String, String>();
        final StringBuilder exception = new StringBuilder();
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(body)), new DefaultHandler() {
                private final StringBuilder text = new StringBuilder();
                private final List<String> path = new ArrayList<String>();
                private String frame;

                public void startElement(String uri, String localName, String qName, Attributes atts) {
                    path.add(qName);
                    text.setLength(0);
                    if ("record".equals(qName)) {
                        fields.clear();
                        exception.setLength(0);
                    } else if ("frame".equals(qName)) {
                        frame = "";
                    }
                }

                public void characters(char[] ch, int s, int l) {
                    text.append(ch, s, l);
                }

                public void endElement(String uri, String localName, String qName) {
                    path.remove(path.size() - 1);
                    String parent = path.isEmpty() ? "" : path.get(path.size() - 1);
                    String v = text.toString().trim();
                    if ("record".equals(parent)) {
                        fields.put(qName, v);
                    } else if ("exception".equals(parent) && "message".equals(qName)) {
                        exception.append(v);
                    } else if ("frame".equals(parent)) {
                        frame = "class".equals(qName) ? v : "method".equals(qName) ? frame + "." + v
                            : "line".equals(qName) ? frame + ":" + v : frame;
                    }
                    if ("frame".equals(qName)) {
                        exception.append("\n\tat ").append(frame);
                    } else if ("record".equals(qName)) {
                        out.add(toMessage(fields, exception.length() == 0 ? null : exception.toString()));
                    }
                    text.setLength(0);
                }
            });
        } catch (Exception e) {
            throw new LogQueryException("Cannot parse log records: " + e.getMessage(), e);
        }
    }

    private static LogMessage toMessage(Map<String, String> f, String exception) {
        long millis = 0;
        try {
            millis = Long.parseLong(f.get("millis"));
        } catch (RuntimeException e) {
            // no time recorded
        }
        int level = 0;
        String levelName = f.get("level");
        try {
            level = levelName == null ? 0 : Level.parse(levelName).intValue();
        } catch (RuntimeException e) {
            // unknown level name
        }
        Map<String, Object> suppl = new HashMap<String, Object>();
        if (f.get("class") != null) {
            suppl.put("SRC_CLASS", f.get("class"));
        }
        if (f.get("method") != null) {
            suppl.put("SRC_METHOD", f.get("method"));
        }
        if (f.get("sequence") != null) {
            suppl.put("SEQUENCE", f.get("sequence"));
        }
        return new LogMessage(millis, f.get("logger"), f.get("key"), levelName, level, f.get("thread"),
                              f.get("message"), exception, suppl);
    }
}
