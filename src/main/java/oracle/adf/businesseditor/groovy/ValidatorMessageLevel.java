/*
 * Severity levels that a Groovy validator message can carry.
 */
package oracle.adf.businesseditor.groovy;

public enum ValidatorMessageLevel {
    WARNING, 
    ERROR, 
    INFO;
}
