// Stand-in for the host's OverridePropertyType: a name/value override of a policy property.
package oracle.wsm.policy.schema.orawsp;

public class OverridePropertyType {
    private String name;
    private String value;

    public OverridePropertyType() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
