/*
 * Records the app install time once the install referrer service finishes setup, then closes that
 * connection. The setup callback hands the work to a new thread. That thread reads the time
 * through the tracker's shared client only on an OK response, and it ends the client's connection
 * whatever the response code.
 */
package io.bidmachine;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    private final InstallTracker tracker;

    public InstallReferrerListener(@NonNull InstallTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        new Thread(() -> onInstallReferrerSetupFinishedSync(responseCode)).start();
    }

    private void onInstallReferrerSetupFinishedSync(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            InstallInfo.INSTALL_TIME_MS.set(tracker.getInstallTimeMs(tracker.client));
        }
        tracker.client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // ignore
    }
}
