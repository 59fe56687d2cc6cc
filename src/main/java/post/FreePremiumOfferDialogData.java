/*
 * Immutable value class holding six visibility flags, one for each feature shown in a free premium
 * offer dialog. Equality compares all six flags. hashCode folds them in field order with a
 * multiplier of 31, and toString prints each flag under a longer label.
 */
package post;

public final class FreePremiumOfferDialogData {
    public final boolean chooseDownloadLocationVisible;
    public final boolean overviewVisible;
    public final boolean profileViewVisible;
    public final boolean lastProfilesVisible;
    public final boolean downloadedMediaVisible;
    public final boolean collectionDownloadModeVisible;

    public FreePremiumOfferDialogData(boolean chooseDownloadLocationVisible, boolean overviewVisible, boolean profileViewVisible, boolean lastProfilesVisible, boolean downloadedMediaVisible, boolean collectionDownloadModeVisible) {
        this.chooseDownloadLocationVisible = chooseDownloadLocationVisible;
        this.overviewVisible = overviewVisible;
        this.profileViewVisible = profileViewVisible;
        this.lastProfilesVisible = lastProfilesVisible;
        this.downloadedMediaVisible = downloadedMediaVisible;
        this.collectionDownloadModeVisible = collectionDownloadModeVisible;
    }

    public final boolean equals(Object other) {
        // An identity shortcut that skips the six field checks.
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(other instanceof FreePremiumOfferDialogData)) {
            return false;
        }

        FreePremiumOfferDialogData dialogData = (FreePremiumOfferDialogData) other;
        if (this.chooseDownloadLocationVisible != dialogData.chooseDownloadLocationVisible) {
            return false;
        }
        if (this.overviewVisible != dialogData.overviewVisible) {
            return false;
        }
        if (this.profileViewVisible != dialogData.profileViewVisible) {
            return false;
        }
        if (this.lastProfilesVisible != dialogData.lastProfilesVisible) {
            return false;
        }
        if (this.downloadedMediaVisible != dialogData.downloadedMediaVisible) {
            return false;
        }
        return this.collectionDownloadModeVisible == dialogData.collectionDownloadModeVisible;
    }

    public final int hashCode() {
        // Each flag maps to 1231 when true and 1237 when false, the same values Boolean.hashCode
        // uses, and is folded as hash*31+next. For example, true then false gives 1231*31+1237 =
        // 39398. By the sixth flag the products exceed int range and wrap around.
        int values = (((((((((
                this.chooseDownloadLocationVisible ? 1231 : 1237) * 31) +
                        (this.overviewVisible ? 1231 : 1237)) * 31) +
                        (this.profileViewVisible ? 1231 : 1237)) * 31) +
                        (this.lastProfilesVisible ? 1231 : 1237)) * 31) +
                        (this.downloadedMediaVisible ? 1231 : 1237)) * 31;

        // The last flag is added without a further *31, so the result is the same fold over all
        // six fields; a field added later must join this chain and equals together.
        if (!this.collectionDownloadModeVisible)
            return values + 1237;

        return values + 1231;
    }

    public final String toString() {
        // The labels use isXFeatureVisible names that differ from the field names, so log text
        // will not match the fields when searched.
        StringBuilder sb = new StringBuilder("FreePremiumOfferDialogData(isChooseDownloadLocationFeatureVisible=");
        sb.append(this.chooseDownloadLocationVisible);
        sb.append(", isOverviewFeatureVisible=");
        sb.append(this.overviewVisible);
        sb.append(", isProfileViewFeatureVisible=");
        sb.append(this.profileViewVisible);
        sb.append(", isLastProfilesFeatureVisible=");
        sb.append(this.lastProfilesVisible);
        sb.append(", isDownloadedMediaFeatureVisible=");
        sb.append(this.downloadedMediaVisible);
        sb.append(", isCollectionDownloadModeFeatureVisible=");
        sb.append(this.collectionDownloadModeVisible);
        sb.append(')');

        return sb.toString();
    }
}
