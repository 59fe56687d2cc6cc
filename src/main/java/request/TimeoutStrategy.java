/*
 * Runs an API call through the inherited DialogUtils helper with a fixed browser-like header map.
 * The constructor builds the headers and a cookie StateCell once per instance. Each execute reads
 * a remote-config value, uses a built-in value instead when the config value is empty, and hands
 * the path, that value and a callback carrying the token to runApiCall$default.
 */
package request;

import app.net.CallbackLambda;

import collections.MapUtils;

import android.support.v4.media.session.b_2;

import app.common.DialogUtils;

import app.remoteconfig.SharedConfig;

import app.useragent.UserAgent;

import app.util2.StateCell;

import http.HttpRequest;

import kotlin.Pair;

public final class TimeoutStrategy extends DialogUtils {
    public final Object headers;
    public final StateCell cookieJar;
    /**
     * Remote config is read from this session on every call to execute, so config changes take
     * effect without building a new strategy.
     */
    public final SharedConfig session;

    public TimeoutStrategy(SharedConfig session) {
        super(7);
        this.session = session;
        this.cookieJar = new StateCell(3, null);
        Pair pair = new Pair("Accept", "*/*");
        Pair pair2 = new Pair("Accept-Language", "");
        String encode3 = b_2.p("");
        String encode4 = b_2.p("");
        String encode5 = b_2.p("");
        String encode6 = b_2.p("");
        // The map is fixed at construction. It advertises a mobile Android client through
        // client-hint headers and the shared full user-agent string, and X-Requested-With marks
        // the call as XMLHttpRequest.
        this.headers = MapUtils.of(pair, pair2, new Pair("Content-Type", encode3), new Pair("Cookie", encode4), new Pair("Origin", encode5), new Pair("priority", ""), new Pair("Referer", encode6), new Pair("", "\"Not_A Brand\";v=\"99\", \"Google Chrome\";v=\"109\", \"Chromium\";v=\"109\""), new Pair("Sec-CH-UA-Mobile", "?1"), new Pair("Sec-CH-UA-Platform", "\"Android\""), new Pair("Sec-Fetch-Dest", b_2.p("")), new Pair("Sec-Fetch-Mode", b_2.p("")), new Pair("Sec-Fetch-Site", b_2.p("")), new Pair("User-Agent", UserAgent.userAgentFull), new Pair("X-Requested-With", "XMLHttpRequest"));
    }

    public final HttpRequest execute(final String requestVerificationToken, String path) {
        // The lookup runs on each call rather than once in the constructor.
        String string = this.session.remoteConfig.getString("");
        // an empty configured value falls back to the built-in one
        if (string.length() <= 0) {
            string = null;
        }
        // Each call makes a new CallbackLambda that captures this strategy and the given token, so
        // every request carries its own token.
        return DialogUtils.runApiCall$default(this, path, string == null ? b_2.p("") : string, null, new CallbackLambda(9, this, requestVerificationToken), 12);
    }
}
