package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

/** Stand-in (in-app update, see b_2): a request to the update service. */
public final class f_2 implements Runnable {
    private final TaskCompletionSource<?> source;

    public f_2(e_2.Api api, TaskCompletionSource<?> source, String packageName, TaskCompletionSource<?> result) {
        this.source = source;
    }

    public f_2(e_2.Service service, TaskCompletionSource<?> source, TaskCompletionSource<?> result, f_2 request) {
        this.source = source;
    }

    // With no service to ask, the request fails as an unavailable API.
    @Override
    public void run() {
        source.trySetException(new InstallException(-9));
    }
}
