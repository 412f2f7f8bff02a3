/*
 * Holds six independent string properties describing a rule, each with its own plain getter and
 * setter. Nothing here validates, copies or links the values, so each one stays null until set,
 * and callers may fill them in any order.
 */
package oracle.adf.businesseditor.model.views;

public class ValidatorInfo {

    /**
     * Every field starts as null and is touched only through its own accessor pair, so each getter
     * returns exactly the last value passed to the matching setter.
     */
    private String ruleName;
    private String ruleDisplayName;
    private String ruleDefinition;
    private String ruleDescription;
    private String ruleClassName;
    private String ruleCodeSource;

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleDisplayName(String ruleDisplayName) {
        this.ruleDisplayName = ruleDisplayName;
    }

    public String getRuleDisplayName() {
        return ruleDisplayName;
    }

    public void setRuleDefinition(String ruleDefinition) {
        this.ruleDefinition = ruleDefinition;
    }

    public String getRuleDefinition() {
        return ruleDefinition;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleClassName(String ruleClassName) {
        this.ruleClassName = ruleClassName;
    }

    public String getRuleClassName() {
        return ruleClassName;
    }

    public void setRuleCodeSource(String ruleCodeSource) {
        this.ruleCodeSource = ruleCodeSource;
    }

    public String getRuleCodeSource() {
        return ruleCodeSource;
    }
}
