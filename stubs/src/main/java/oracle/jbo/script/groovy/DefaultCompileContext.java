// Stand-in for the host's DefaultCompileContext: a compile context over an optional structure, whose name is
// the display type; it resolves no attributes of its own.
package oracle.jbo.script.groovy;

import oracle.binding.meta.StructureDefinition;

public class DefaultCompileContext extends AbstractCompileContext {

    private final StructureDefinition mStructure;

    public DefaultCompileContext(StructureDefinition structure) {
        mStructure = structure;
    }

    public String getDisplayType() {
        return mStructure == null ? null : mStructure.getName();
    }
}
