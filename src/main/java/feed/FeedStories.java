/*
 * Wraps a list of UserStories as a value type whose equality, hash and text form all come from
 * that list alone.
 */
package feed;

import java.util.List;

public final class FeedStories {
    public final List<UserStories> items;
    public FeedStories(List<UserStories> items) {
        this.items = items;
    }

    /**
     * Two instances are equal when their lists are equal element by element; items must not be
     * null, or this call fails.
     */
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        } else {
            if (!(obj instanceof FeedStories)) {
                result = false;
            } else {
                FeedStories other = (FeedStories) obj;
                result = this.items.equals(other.items);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedStories(items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
