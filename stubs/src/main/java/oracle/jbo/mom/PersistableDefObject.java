// Stand-in for the host's PersistableDefObject: a named definition that is read from and written to a
// definition document, can be diffed against its original and merged, and may be made read-only.
// Subclasses supply their contents; the base reads and writes none of its own.
package oracle.jbo.mom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefWriter;

public class PersistableDefObject extends NamedObjectImpl implements DefinitionObject, DiffMergeable {

    private boolean mEditable = true;
    private int mDefScope;
    private final List<String> mSavedDocNames = new ArrayList<String>();

    public PersistableDefObject() {
    }

    public String getFullName() {
        return getName();
    }

    public Map getPropertyMap() {
        Map props = getProperties();
        return props == null ? Collections.emptyMap() : props;
    }

    public String getDefXMLElementTag() {
        return null;
    }

    public String getDefXMLNameSpace() {
        return null;
    }

    public String getIdentificationAttributeName() {
        return null;
    }

    /** Reads the definition's contents from its document element; the base has none. */
    public void loadXMLContents(DefElement element, String fullName) {
    }

    public int getDefScope() {
        return mDefScope;
    }

    public void setDefScope(int scope) {
        mDefScope = scope;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void checkEditable() {
        if (!mEditable) {
            throw new JboException("Definition " + getFullName() + " is read-only");
        }
    }

    /** The working copy being edited in place of this definition; the stand-in edits definitions in place. */
    public PersistableDefObject getEditObject() {
        return null;
    }

    /** The original this definition was copied from for editing; none in the stand-in. */
    public PersistableDefObject getOrigObject() {
        return null;
    }

    /** Notes a document written along with this definition. */
    public void addSavedDocName(String docName) {
        if (docName != null && !mSavedDocNames.contains(docName)) {
            mSavedDocNames.add(docName);
        }
    }

    /**
     * Removes the definition from where it is held and deletes its document. A plain definition is held
     * nowhere, so there is nothing to remove.
     */
    public boolean removeAndDelete() {
        return false;
    }

    public DifferDetails diffContents(DiffMergeable docDef, DiffMergeable origDef, DifferDetails details) {
        return details;
    }

    public DifferDetails diffChildren(DiffMergeable docDef, DiffMergeable origDef, DifferDetails details) {
        return details;
    }

    public void applyDiffContents(DifferDetails details, DiffResolver resolver) {
    }

    public void applyDiffChildren(DifferDetails details, DiffResolver resolver) {
    }

    public void writeContents(DefWriter writer) {
    }

    public void writeChildren(DefWriter writer) {
    }

    /**
     * Writes each child as an element named by its tag, with its contents and its own children.
     */
    public void updateChildrenList(DefWriter writer, List children, List origChildren, boolean writeRemoved,
                                   boolean writeNew, boolean writeChanged) {
        if (children == null) {
            return;
        }
        for (Object o : children) {
            if (o instanceof PersistableDefObject) {
                PersistableDefObject child = (PersistableDefObject)o;
                DefWriter childWriter = writer.createChild(child.getDefXMLElementTag());
                child.writeContents(childWriter);
                child.writeChildren(childWriter);
            }
        }
    }
}
