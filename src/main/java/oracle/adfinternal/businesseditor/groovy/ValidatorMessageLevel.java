/*
 * Severity of a GroovyValidatorMessage: a warning or an error.
 */
package oracle.adfinternal.businesseditor.groovy;

public enum ValidatorMessageLevel {
    WARNING,
    ERROR;
}
