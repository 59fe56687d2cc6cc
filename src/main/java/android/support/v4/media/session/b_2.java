package android.support.v4.media.session;

/** Helpers the decompiled code calls under this name. */
public final class b_2 {
    private b_2() {
    }

    /** Kotlin's Result.throwOnFailure: rethrows the failure a coroutine was resumed with. */
    public static void a0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
