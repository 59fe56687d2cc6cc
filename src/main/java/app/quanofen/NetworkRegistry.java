package app.quanofen;

import app.livedata.StateHolder;
import app.livedata.ValueEmitter;

import helpmenu.HelpMenuItem;

import java.util.ArrayList;

import network.NetworkType;

import viewmodel.ViewModelBase;

/**
 * Builds one HelpMenuItem per NetworkType in declaration order.
 */
public final class NetworkRegistry extends ViewModelBase {
    public final StateHolder adapters;
    public final ValueEmitter pendingQueue;
    public final ValueEmitter retryQueue;

    public NetworkRegistry() {
        NetworkType[] networkTypeValues = NetworkType.values();
        // The list is sized exactly to the number of NetworkType values.
        ArrayList arrayList = new ArrayList(networkTypeValues.length);
        for (NetworkType networkType : networkTypeValues) {
            arrayList.add(new HelpMenuItem(networkType));
        }
        this.adapters = new StateHolder(arrayList);
        this.retryQueue = new ValueEmitter();
        this.pendingQueue = new ValueEmitter();
    }
}
