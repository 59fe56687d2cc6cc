/*
 * Immutable value holding one flag, isInvalidLinks, with equality, hashing and text form all based
 * only on that flag.
 */
package app.request;

public final class ResponseTag {
    public final boolean isInvalidLinks;

    public ResponseTag(boolean isInvalidLinks) {
        this.isInvalidLinks = isInvalidLinks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object that is not a ResponseTag, null included, is unequal.
        if (!(other instanceof ResponseTag)) {
            return false;
        }
        return this.isInvalidLinks == ((ResponseTag) other).isInvalidLinks;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal tags
        // always hash alike.
        return this.isInvalidLinks ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "ResponseTag(isInvalidLinks=" + this.isInvalidLinks + ')';
    }
}
