package updatecore;

import android.content.Context;

/** Stand-in (in-app update, see com.google.android.play.core.appupdate.b_2): the app's context. */
public final class AppContextModule {
    public final Context context;

    public AppContextModule(Context context, byte flags) {
        this.context = context;
    }
}
