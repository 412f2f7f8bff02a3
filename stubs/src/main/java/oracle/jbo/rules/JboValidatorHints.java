// Stand-in for the host's JboValidatorHints: the descriptive side of a validation rule (name, description,
// the attributes that trigger it).
package oracle.jbo.rules;

public interface JboValidatorHints extends JboValidatorInterface {

    String getName();

    String getDescription();

    String[] getTriggeringAttributeNames();
}
