/*
 * Walks the persdef and sessiondef directories under the working directory, depth first, and feeds
 * each file ending in .xml.xml to the visitor. In each directory, subdirectories are visited
 * before that directory's own files, and both lists are sorted so the output order repeats from
 * run to run. Each file is parsed with the DOM parser shared through the base class. The parsed
 * document, its URL path and its last-modified date then go to the visitor, which writes into the
 * writer the base class supplies.
 */
package oracle.adf.businesseditor.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

import oracle.jbo.JboException;

class FileSystemCustomizationDocumentsVisitor extends RepositoryDocumentsVisitorBase {
    
    public FileSystemCustomizationDocumentsVisitor() {
    }

    @Override
    protected void visitRepositoryDocuments(PrintWriter pw, XMLDocumentVisitor visitor) {
        try {
            // Relative paths, so both roots resolve against the process working directory; persdef
            // output comes before sessiondef output.
            processADFBCFilesInDirectory(new File("persdef"), visitor, pw);
            processADFBCFilesInDirectory(new File("sessiondef"), visitor, pw);
        }
        catch (Throwable t) {
            // Parse, URL and visitor failures, checked or not, are rethrown wrapped in
            // JboException.
            throw new JboException(t);
        }
    }

    private void processADFBCFilesInDirectory(File dir, XMLDocumentVisitor visitor, PrintWriter pw) throws Throwable {
        FileFilter fileFilter = new FileFilter ()
        {
            public boolean accept(File file)
            {
                return file.isDirectory();
            }
        };

        // listFiles gives null when dir is missing or is not a directory, so a missing root yields
        // no output rather than an error.
        File[] children = dir.listFiles(fileFilter);
        
        if (children != null) {
            Arrays.sort(children);
            for (File f: children) {
                processADFBCFilesInDirectory(f, visitor, pw);
            }
        }
        
        FilenameFilter filenameFilter = new FilenameFilter() 
        {
          public boolean accept(File dir_, String name)
          {
            // Only names ending in the double suffix .xml.xml are taken; a plain Foo.xml is
            // skipped.
            return name.endsWith(".xml.xml");
          }
        };

        children = dir.listFiles(filenameFilter);
        
        if (children != null && children.length > 0) {
            
            String absoluteDir = dir.getAbsolutePath();
            int pos = absoluteDir.indexOf("." + File.separator);
            
            Arrays.sort(children);
            
            for (File f: children) {
                URL u = newURL(f.getAbsolutePath ());
                // Parsing replaces the shared parser's current document, so the getDocument call
                // below must follow this parse directly.
                getDOMParser().parse(u);
                String docPath = u.getPath();
                long lastModified = f.lastModified();
                // File.lastModified returns 0 when the time is unknown, and that case is passed to
                // the visitor as null.
                Date lastModifiedDate = (lastModified > 0) ? new Date(lastModified) : null;
                visitor.visitDocument(docPath, lastModifiedDate, getDOMParser().getDocument(), pw);
            }
        }

    }

    private static URL newURL(String filename) throws MalformedURLException {
        URL url = null;
        try
        {
          url = new URL(filename);
        }
        catch (MalformedURLException ex)
        {
          String path = new File(filename).getAbsolutePath();
          path = canonicalizeDirectorySeparator(path);
          if (!path.startsWith("/"))
            path = "/" + path;
          url = new URL("file://" + path);
        }
        return url;
      }

    /**
     * URLs need forward slashes, so platform separators are replaced; where the separator is
     * already '/', the path comes back unchanged.
     */
    private static String canonicalizeDirectorySeparator(String path)
    {
      if (File.separatorChar != '/')
        return path.replace(File.separatorChar, '/');
      return path;
    }
    
}
