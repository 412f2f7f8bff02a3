// Stand-in for the host's ViewDef: the definition of a view object (its attribute structure).
package oracle.jbo;

public interface ViewDef extends StructureDef {
}
