package androidx.lifecycle;

/** The name the decompiled code uses for androidx's lifecycle coroutine scopes. */
public final class V_2 {
    private V_2() {
    }

    /** lifecycleScope of the owner. */
    public static LifecycleCoroutineScope g(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
