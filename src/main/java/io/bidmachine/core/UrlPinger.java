/*
 * Runnable that sends one GET to a fixed URL and discards the reply; errors are logged as warnings
 * instead of thrown.
 */
package io.bidmachine.core;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPinger implements Runnable {
    final String url;

    public UrlPinger(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setConnectTimeout(5000); // 5 sec
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestMethod("GET");
            // Reading the response code is what sends the request and waits for the status; the
            // code itself is not used.
            connection.getResponseCode();
        } catch (Exception ex) {
            Logger.w(ex);
        } finally {
            // Cleanup runs only if a connection was opened, and its own exceptions are logged as
            // well.
            if (connection != null) {
                try {
                    Utils.close(connection.getInputStream());
                    connection.disconnect();
                } catch (Exception ex) {
                    Logger.w(ex);
                }
            }
        }
    }
}
