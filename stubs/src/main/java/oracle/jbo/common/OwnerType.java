// Stand-in for the host's OwnerType: what kind of owner a script expression belongs to.
package oracle.jbo.common;

public enum OwnerType {
    Class,
    DefaultValue,
    Expression,
    GlobalFunction,
    ObjectFunction,
    Property,
    Trigger,
    Unknown,
    ValidationRule
}
