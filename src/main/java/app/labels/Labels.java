/*
 * Holds one constant label string, computed once at class load through ErrorReporter.describe.
 */
package app.labels;

import reporting.ErrorReporter;

public abstract class Labels {

    public static final String toStringLabel = ErrorReporter.describe("toString(...)");
}
