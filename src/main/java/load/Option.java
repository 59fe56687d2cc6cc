/*
 * Named setting with a default value and a DigestUpdater that writes it into a cache key. Identity
 * rests on the key string alone: equals and hashCode ignore value and updater, so two options with
 * the same key collide in maps and sets. keyBytes caches the encoded key and is filled lazily by
 * Options.
 */
package load;

import engine.ListUtils;

import android.text.TextUtils;

public final class Option {
    public static final io.sentry.hints.i NO_OP_UPDATER = new io.sentry.hints.i(9);

    /**
     * Volatile so an encoding stored by one thread is visible to others; null until first needed.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final DigestUpdater updater;

    public Option(String key, Object value, DigestUpdater updater) {
        // Null and empty keys are rejected because the key alone decides equality.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Builds an option whose updater is the shared NO_OP_UPDATER.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return ListUtils.concat(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
