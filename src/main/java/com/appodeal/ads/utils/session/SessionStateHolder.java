/*
 * Holds the state whose value ActivityStateDispatcher reads as its Set of lifecycle callbacks.
 */
package com.appodeal.ads.utils.session;

import Fg.w_2;

import ni.k0_2;
import ni.w0_2;

public final class SessionStateHolder {

    public final w0_2 state = k0_2.c(w_2.b);

    public SessionStateHolder() {
    }
}
