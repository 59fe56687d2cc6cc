/*
 * Mutable holder of four completion play counters, with equals, hashCode and toString all covering
 * the same four fields.
 */
package app.bidding;

import text.ListHashCombiner;

public final class ImpressionCounter {
    public int impressionNotifyDidCompleteAdPlayCount;
    public int impressionSendVideoCompleteRequestPlayCount;
    public int onRewardedVideoCompletedPlayCount;
    public int onVideoCompletedPlayCount;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpressionCounter)) {
            return false;
        }
        ImpressionCounter impressionCounter = (ImpressionCounter) obj;
        // Two counters are equal only when all four counts match; any other type, including null,
        // is unequal.
        if (this.onVideoCompletedPlayCount == impressionCounter.onVideoCompletedPlayCount && this.onRewardedVideoCompletedPlayCount == impressionCounter.onRewardedVideoCompletedPlayCount && this.impressionNotifyDidCompleteAdPlayCount == impressionCounter.impressionNotifyDidCompleteAdPlayCount && this.impressionSendVideoCompleteRequestPlayCount == impressionCounter.impressionSendVideoCompleteRequestPlayCount) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Base-31 polynomial hash over the fields in the order onVideo, onRewarded, notify, send;
        // for example, counts 1, 0, 0, 0 give 1*31*31*31 = 29791. Large counts overflow and wrap
        // silently, which still gives equal objects equal hashes.
        return this.impressionSendVideoCompleteRequestPlayCount + ((this.impressionNotifyDidCompleteAdPlayCount + ((this.onRewardedVideoCompletedPlayCount + (this.onVideoCompletedPlayCount * 31)) * 31)) * 31);
    }

    public final String toString() {
        int videoCompleted = this.onVideoCompletedPlayCount;
        int rewardedVideoCompleted = this.onRewardedVideoCompletedPlayCount;
        int notifyDidComplete = this.impressionNotifyDidCompleteAdPlayCount;
        int sendVideoComplete = this.impressionSendVideoCompleteRequestPlayCount;
        // The helper receives the first two counts and the first three labels; the third and
        // fourth values and the closing parenthesis are appended afterwards.
        StringBuilder builder = ListHashCombiner.startFields(videoCompleted, rewardedVideoCompleted, "ImpressionCounter(onVideoCompletedPlayCount=", ", onRewardedVideoCompletedPlayCount=", ", impressionNotifyDidCompleteAdPlayCount=");
        builder.append(notifyDidComplete);
        builder.append(", impressionSendVideoCompleteRequestPlayCount=");
        builder.append(sendVideoComplete);
        builder.append(")");
        return builder.toString();
    }
}
