/*
 * Width-height pair with value equality: two instances are equal exactly when both dimensions
 * match, and hashCode combines them as width times 31 plus height.
 */
package app.video.player;

import util.ListUtils;

public final class DivVideoResolution {
    public final int height;
    public final int width;

    public DivVideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DivVideoResolution) {
            DivVideoResolution videoResolution = (DivVideoResolution) obj;
            return this.width == videoResolution.width && this.height == videoResolution.height;
        }
        return false;
    }

    public final int hashCode() {
        // For example, 1920 by 1080 gives 1920*31 + 1080 = 60600. Equal pairs always hash alike,
        // but distinct pairs can collide.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DivVideoResolution(width=");
        sb.append(this.width);
        sb.append(", height=");
        return ListUtils.appendEnd(sb, this.height, ')');
    }
}
