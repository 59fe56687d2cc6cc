/*
 * Lazily builds one e_2 from the module's context, then returns that same instance.
 */
package updateservice;

import com.google.android.play.core.appupdate.e_2;

import updatecore.AppContextModule;

/** Stand-in (in-app update, see com.google.android.play.core.appupdate.b_2): one update manager. */
public final class InstanceProvider {
    private final AppContextModule module;
    private e_2 manager;

    public InstanceProvider(AppContextModule module) {
        this.module = module;
    }

    public synchronized Object get() {
        if (manager == null) {
            manager = new e_2(module.context);
        }
        return manager;
    }
}
