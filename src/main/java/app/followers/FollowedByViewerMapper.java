/*
 * One-argument suspend lambda that, when run, reads the followed_by_viewer boolean from a captured
 * JSONObject. invoke calls create to build a fresh copy bound to the given continuation, then runs
 * its body at once.
 */
package app.followers;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import kotlin.Unit;

public final class FollowedByViewerMapper extends SuspendLambda implements Function1<Object, Object> {
    public final JSONObject $json;

    public FollowedByViewerMapper(JSONObject json, Continuation completion) {
        super(1, completion);
        this.$json = json;
    }

    @Override
    public final Continuation create(Continuation continuation2) {
        return new FollowedByViewerMapper(this.$json, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FollowedByViewerMapper) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed resume value is thrown here, before the JSON is read.
            kotlin.ResultKt.throwOnFailure(obj);
            // org.json getBoolean also accepts the strings "true" and "false", and it throws
            // JSONException if the key is missing or holds another value. The result is boxed to a
            // Boolean.
            return this.$json.getBoolean("followed_by_viewer");
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
