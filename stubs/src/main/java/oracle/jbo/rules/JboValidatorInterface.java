// Stand-in for the host's JboValidatorInterface: a validation rule attached to a definition.
package oracle.jbo.rules;

public interface JboValidatorInterface {
}
