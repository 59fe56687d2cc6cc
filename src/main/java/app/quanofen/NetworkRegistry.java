/*
 * View model that, when built, turns every HelpType constant into a HelpMenuItem in declaration
 * order and publishes the list through a StateHolder. Two ValueEmitters carry one-off events, and
 * getActionClick hands out the retry one.
 */
package app.quanofen;

import app.livedata.StateHolder;
import app.livedata.ValueEmitter;

import helpmenu.HelpMenuItem;

import java.util.ArrayList;

import app.helptype.HelpType;

import viewmodel.ViewModelBase;

public final class NetworkRegistry extends ViewModelBase {
    public final StateHolder adapters;
    public final ValueEmitter pendingQueue;
    public final ValueEmitter retryQueue;

    public NetworkRegistry() {
        HelpType[] networkTypeValues = HelpType.values();
        // The capacity equals the constant count, so the list never grows while it is filled.
        ArrayList arrayList = new ArrayList(networkTypeValues.length);
        for (HelpType networkType : networkTypeValues) {
            arrayList.add(new HelpMenuItem(networkType));
        }
        this.adapters = new StateHolder(arrayList);
        this.retryQueue = new ValueEmitter();
        this.pendingQueue = new ValueEmitter();
    }

    /** The toolbar's back button: it leaves the menu as a retry does. */
    public ValueEmitter getActionClick() {
        return retryQueue;
    }
}
