/*
 * Six kinds of template error, from a missing template through to a failed dependency.
 */
package div.parsing;

public enum TemplateErrorType {
    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED
}
