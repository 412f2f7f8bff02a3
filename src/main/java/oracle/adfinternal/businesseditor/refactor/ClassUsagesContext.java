/*
 * Finds where Groovy scripts refer to one class. It validates each script and counts validator
 * messages that name the class as references. The constructor validates the edited text once into
 * a compile context, and every later search reuses that context. For each script,
 * getReferenceLocations first parses class scripts to see whether they declare the class, import
 * it or share its package. It may then rewrite the source so those uses show up in validation, and
 * validates it. A ClassUsageReporter receives the errors and keeps those whose text and source
 * position match the class name.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adf.businesseditor.groovy.ValidatorMessageLevel;
import oracle.adf.businesseditor.util.GroovyUtils;
import oracle.adfinternal.businesseditor.groovy.ValidatorMessageReporter;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.ExprEval;
import oracle.jbo.common.OwnerType;
import oracle.jbo.script.groovy.DefaultCompileContext;

import org.codehaus.groovy.ast.ASTNode;
import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.ast.ImportNode;
import org.codehaus.groovy.ast.builder.AstBuilder;
import org.codehaus.groovy.control.CompilePhase;

class ClassUsagesContext implements ScriptUsagesContext {
    private final String fullName;
    private final String simpleName;
    /**
     * Stays empty when the class name has no dot.
     */
    private String packageName = "";
    private final String editedText;
    private final boolean searchInSelf;
    private final DefaultCompileContext context;

    public ClassUsagesContext(String name, String editedText, boolean searchInSelf) {
        fullName = name;
        // Example: com.acme.Util gives simple name Util and package com.acme; a name with no dot
        // makes lastIndexOf return -1, so the simple name is the whole name.
        simpleName = name.substring(name.lastIndexOf('.') + 1);
        if (name.indexOf('.') != -1) {
            packageName = name.substring(0, name.lastIndexOf('.'));
        }
        this.editedText = editedText;
        this.searchInSelf = searchInSelf;
        this.context = new DefaultCompileContext((StructureDefinition) null);
        // validate the edited text once in the shared context, compiled under the searched class name
        GroovyDef exprDef = new GroovyDef(editedText, OwnerType.Class.name(), null, null) {
            public String getExpressionClassName() {
                return fullName;
            }
        };
        // Any throwable is ignored, so construction does not fail on edited text that does not
        // validate.
        try {
            new ExprEval(exprDef).validate(context);
        } catch (Throwable th) {
        }
    }

    public List<Location> getReferenceLocations(GroovyDef groovyDef) {
        boolean samePackage = false;
        ImportNode importNode = null;
        ClassNode thisClass = null;
        // Only class scripts are parsed; other script types leave every flag unset and are
        // searched by full name only.
        if (groovyDef.getScriptType().equals(GroovyUtils.ExpressionType.Class.toString())) {
            List<ASTNode> nodes = 
                new AstBuilder().buildFromString(CompilePhase.CONVERSION, false, groovyDef.getScriptText());
            // Only the first class whose name differs from the searched one decides the import and
            // package checks.
            boolean firstClass = true;
            for (ASTNode node : nodes) {
                if (node instanceof ClassNode) {
                    if (fullName.equals(((ClassNode)node).getName())) {
                        // same class as the one searched for
                        if (searchInSelf() && this.editedText == null) {
                            thisClass = ((ClassNode) node);
                            break;
                        } else {
                            return Collections.EMPTY_LIST; // skip this class definition
                        }
                    } else if (firstClass) {
                        importNode = getImportNode((ClassNode) node);
                        if (packageName.equals(((ClassNode) node).getPackageName())) {
                            samePackage = true;
                        }
                        firstClass = false;
                    }
                }
            }
        }
        ClassUsageReporter reporter;
        // With no declaration, matching import or shared package, a bare simple name cannot mean
        // this class, so only the full name is matched.
        if (thisClass == null && !samePackage && importNode == null) {
            // fully qualified name
            reporter = new ClassUsageReporter(fullName, false);
        } else {
            reporter = new ClassUsageReporter(fullName, simpleName, thisClass != null);
            groovyDef = getTweakedGroovyDef(groovyDef, thisClass, importNode, reporter);
        }
        // Lines come from the possibly rewritten definition, so message positions index into the
        // same text that is validated.
        String[] sourceLines = Utils.getSourceByLine(groovyDef);
        reporter.setSourceLines(sourceLines);
        ExprEval exprEval = new ExprEval(groovyDef);
        try {
            // Errors arrive as a throwable, and processException turns it into messages passed to
            // the reporter, which keeps only matching ones; a clean validation adds nothing beyond
            // an import recorded while rewriting.
            exprEval.validate(context);
        } catch (Throwable ex) {
            List<GroovyValidatorMessage> messageList = new ArrayList<>();
            Utils.processException(ex, messageList, true, reporter, sourceLines);
        }
        return reporter.getReferenceLocations();
    }
    
    public boolean searchInSelf() {    
        return searchInSelf;
    }
    
    /**
     * Gets the first import node that have a match for the class name we are looking for.
     */
    private ImportNode getImportNode(ClassNode node) {
        // An import aliased to the simple name is checked first, and star imports are scanned only
        // when there is none, comparing against the package followed by a dot.
        ImportNode aliasImport = node.getModule().getImport(simpleName);
        if (aliasImport == null) {
            for (ImportNode importNode : node.getModule().getStarImports()) {
                if (packageName.concat(".").equals(importNode.getPackageName())) {
                    return importNode;
                }
            }
        } else if (fullName.equals(aliasImport.getClassName()) || aliasImport.getClassName().startsWith(fullName + ".")) {
            return aliasImport;
        }
        return null;
    }
    
    private GroovyDef getTweakedGroovyDef(GroovyDef groovyDef, ClassNode thisClass, ImportNode aliasImport,
                                          ClassUsageReporter reporter) {
        // With edited text the definition is returned unchanged, so no renaming or import blanking
        // happens.
        if (this.editedText != null) {
            return groovyDef;
        }
        String[] sourceLines = Utils.getSourceByLine(groovyDef);
        if (thisClass != null) {
            // AST line numbers are 1-based, so one is subtracted to index the line array.
            int startLine = thisClass.getLineNumber() - 1;
            String line = sourceLines[startLine];
            // The first occurrence of the simple name on the declaration line gets a timestamped
            // name, so the script no longer declares the searched class and its own uses of the
            // name reach the reporter through validation; replaceFirst reads the simple name as a
            // regular expression.
            String newName = "X__" + new java.util.Date().getTime(); //NOI18N
            line = line.replaceFirst(this.simpleName, newName);
            sourceLines[startLine] = line;
        } else if (aliasImport != null && !aliasImport.isStar()) {
            int startLine = aliasImport.getLineNumber() - 1;
            int startColumn = aliasImport.getColumnNumber() - 1;
            int lastLine = aliasImport.getLastLineNumber() - 1;
            int lastColumn = aliasImport.getLastColumnNumber() - 1;
            // The import itself is recorded as a reference, passing its first source line as both
            // message and reference text so that it contains the name.
            reporter.addMessage(ValidatorMessageLevel.ERROR, sourceLines[startLine], 
                                startLine + 1, startColumn + 1, lastLine + 1, lastColumn + 1, sourceLines[startLine]);
            // The import is overwritten with spaces of the same width so the columns of the
            // remaining code do not move. Example: start column 1 and last column 18 give indexes
            // 0 and 17, so 17 spaces replace the first 17 characters and the text from index 17 on
            // is kept.
            if (startLine == lastLine) {
                String changedLine = sourceLines[startLine].substring(0, startColumn);
                changedLine += getEmptyString(lastColumn - startColumn);
                changedLine += sourceLines[startLine].substring(lastColumn);
                sourceLines[startLine] = changedLine;
            } else {
                // Across several lines, the first line is cut at the import start, the middle
                // lines are emptied and the last line is padded up to the end column; the line
                // count stays the same, so later line numbers do not shift.
                sourceLines[startLine] = sourceLines[startLine].substring(0, startColumn);
                for (int i=startLine+1; i<lastLine; i++) {
                    sourceLines[i] = "";
                }
                sourceLines[lastLine] = getEmptyString(lastColumn) + sourceLines[lastLine].substring(lastColumn);
            }
        }
        // Rejoins the lines with the platform line separator; index 0 assumes getSourceByLine
        // returned at least one line.
        String newExpr = sourceLines[0];
        String newLine = System.getProperty("line.separator");
        for (int i=1; i<sourceLines.length; i++) {
            newExpr += newLine + sourceLines[i];
        }
        return new GroovyDef(newExpr, groovyDef.getScriptType(), groovyDef.getAttributeName(), 
                             groovyDef.getViewDefFullName());
    }
    
    /**
     * Returns length spaces; zero gives an empty string, and a negative length makes the array
     * allocation throw.
     */
    private String getEmptyString(int length) {
        char[] emptyChars = new char[length];
        for (int i=0; i<length; i++) emptyChars[i] = ' ';
        return new String(emptyChars);
    }
        
    public String getVoDefFullName() {
        return null;
    }

    /**
     * Collects locations from validator messages that mention the class in either of the two forms
     * it was given.
     */
    private static class ClassUsageReporter implements ValidatorMessageReporter {
        private ArrayList<Location> refLocations = new ArrayList<Location>();
        private String matchString1 = null;
        private String matchString2 = null;
        private String[] sourceLines = null;
        /**
         * Copied into each location to mark references found in the script that declares the class
         * itself.
         */
        private final boolean sameClass;

        public ClassUsageReporter(String matchingStr, boolean sameClass) {
            // The single-string form uses the same text for both matches, so only the full name is
            // tried.
            this(matchingStr, matchingStr, sameClass);
        }
        
        public ClassUsageReporter(String matchingStr1, String matchingStr2, boolean sameClass) {
            this.matchString1 = matchingStr1;
            this.matchString2 = matchingStr2;
            this.sameClass = sameClass;
        }
        
        /**
         * Must be called before the six-argument addMessage, which reads the reference text from
         * these lines.
         */
        public void setSourceLines(String[] sourceLines) {
            this.sourceLines = sourceLines;
        }
        
        public void addMessage(ValidatorMessageLevel level, String errorMsg, 
                               Integer lineStart, Integer columnStart,
                               Integer lineEnd, Integer columnEnd) {
            // Comma-space pairs are collapsed to commas before matching.
            if (matches(errorMsg.replaceAll(", ", ","), lineStart, columnStart, lineEnd, columnEnd)) { //NOI18N
                String refText = sourceLines[lineStart-1];
                refLocations.add(new Location(lineStart, columnStart, lineEnd, columnEnd, refText, sameClass));
            }
        }
        
        public void addMessage(ValidatorMessageLevel level, String errorMsg,
                               Integer lineStart, Integer columnStart,
                               Integer lineEnd, Integer columnEnd, String sourceLine) {
            if (matches(errorMsg.replaceAll(", ", ","), lineStart, columnStart, lineEnd, columnEnd)) { //NOI18N
                String refText = sourceLine;
                refLocations.add(new Location(lineStart, columnStart, lineEnd, columnEnd, refText, sameClass));
            }
        }
        
        /**
         * Looks for the full name first, then the simple name, and requires the match to stand
         * alone. The text before it must be empty or end in a non-word character other than $ or
         * dot, and the text after it must be blank or start with a non-word character. Example:
         * for Util, 'unable to resolve class Util' matches, but 'MyUtil' and 'Util2' do not. A bad
         * prefix rejects at once, while a bad suffix or no occurrence falls through to the static
         * reference check.
         */
        private boolean matches(String errorMsg, int lineStart, int columnStart, int lineEnd, int columnEnd) {
            if (errorMsg != null && lineStart > 0) {
                int idx = errorMsg.indexOf(matchString1);
                int len = matchString1.length();
                if (idx == -1) {
                    idx = errorMsg.indexOf(matchString2);
                    len = matchString2.length();
                }
                if (idx != -1) {
                    String prefix = errorMsg.substring(0, idx);
                    if (!prefix.isEmpty() && !prefix.matches(".*[\\W&&[^$\\.]]+")) {
                        return false;
                    }
                    String suffix = errorMsg.substring(idx + len);
                    if (suffix.trim().isEmpty() || (suffix.matches("\\W.*\\s*"))) { //NOI18N
                        return true;
                    }
                }
                if (isStaticClassReference(errorMsg, lineStart, columnStart, lineEnd, columnEnd)) {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Handles a message that names only the first segment of the full name, such as com for
         * com.acme.Util. The line number is 1-based, so it is decremented first. The source after
         * the message's end column is then read, and each later segment must follow as a dot and
         * its name, skipping wholly blank lines. Example: '.acme.Util' after com gives true,
         * '.acme.Other' gives false.
         */
        private boolean isStaticClassReference(String errorMsg, int lineStart, int columnStart, int lineEnd, int columnEnd) {
            if (this.sourceLines == null) return false;
            String[] names = this.matchString1.split("\\."); //NOI18N
            if (errorMsg.matches("(?s).*\\b"+names[0]+"\\b.*")) { //NOI18N
                lineStart--;
                String line = this.sourceLines[lineStart];
                line = line.substring(columnEnd-1).trim();
                for (int i=1; i<names.length; i++) {
                    while (lineStart<this.sourceLines.length-1 && line.isEmpty()) { // skip over blank lines
                        line = this.sourceLines[++lineStart].trim();
                    }
                    if (!line.startsWith(".")) return false;
                    line = line.substring(1);
                    while (lineStart<this.sourceLines.length-1 && line.isEmpty()) { // skip over blank lines
                        line = this.sourceLines[++lineStart].trim();
                    }
                    if (!line.matches(names[i]+"\\b.*")) return false;
                    line = line.substring(names[i].length());
                }
                return true;
            }
            return false;
        }

        /**
         * Messages are collected rather than shown, so nothing happens here.
         */
        public void showMessages() {
            // do nothing
        }
        
        /**
         * Returns the live list that addMessage appends to.
         */
        public List<Location> getReferenceLocations() {
            return refLocations;
        }
    }
}
