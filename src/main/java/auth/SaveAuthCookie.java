/*
 * Suspend lambda that reads a cookie through TokenProvider, checks it, and on success puts it in
 * preferences, flushes the WebView cookie store and logs the step. It returns a Boolean: true only
 * when a cookie was found and passed the authorization check. invoke always builds a fresh
 * instance through create and runs it with Unit.
 */
package auth;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.webkit.CookieManager;

import app.fragments.CallbackRegistry;

import app.settings.DataHelper;

import strings.StringUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.AppLogger;

public final class SaveAuthCookie
extends SuspendLambda
implements Function2<Object, Object, Object> {

    public SaveAuthCookie(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * The scope argument is ignored; 2 is the lambda arity passed to SuspendLambda.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveAuthCookie(2, continuation);
    }

    public final Object invoke(Object obj, Object p1) {
        return ((SaveAuthCookie) create((CoroutineScope) obj, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        String cookie = TokenProvider.readInstagramCookie();

        // Stays false when no cookie is read or the check rejects it, so nothing is stored or
        // flushed.
        boolean success = false;
        if (cookie != null) {
            if (TokenProvider.checkAuthorization(cookie, true)) {
                success = true;
                DataHelper.INSTANCE.preferences.put(cookie, "KEY_COOKIE");

                CookieManager cookieManager;
                try {
                    // getInstance can throw when the platform WebView cannot be loaded.
                    cookieManager = CookieManager.getInstance();
                } catch (Throwable th) {
                    AppLogger logger = AppLogger.INSTANCE;
                    AppLogger.INSTANCE.log(th);
                    String message = th.getMessage();
                    // only a missing WebView is tolerated
                    if (message == null || !StringUtils.contains(message, "WebView", true)) {
                        throw th;
                    }
                    CallbackRegistry.INSTANCE.notifyAttached();

                    // Null skips the flush below while still logging and returning true.
                    cookieManager = null;
                }
                if (cookieManager != null) {
                    // Writes in-memory cookies to persistent storage.
                    cookieManager.flush();
                }
                String tag = "AuthorizationManagerImpl";
                String message = "saveAuthCookie";
                com.bumptech.glide.b_2.w(tag, message);
            }
        }

        return success;
    }
}
