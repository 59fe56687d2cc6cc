/*
 * Subclass of DialogUtils, built with 7, that also owns a StateCell built with 3 and null.
 */
package app.store;

import app.util2.StateCell;

import app.base.DialogUtils;

public final class JitterStrategy extends DialogUtils {

    public final StateCell sharedState = new StateCell(3, null);

    public JitterStrategy() {
        super(7);
    }
}
