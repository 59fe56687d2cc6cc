package androidx.appcompat.app;

import updatecore.AppContextModule;
import updateservice.InstanceProvider;

/** Stand-in (in-app update, see b_2): the update component, handing out the update manager. */
public final class p_2 {
    public final Object b;

    public p_2(AppContextModule module) {
        this.b = new InstanceProvider(module);
    }
}
