/*
 * Prompts for an app rating, then checks ad eligibility only if ads are enabled and configured for
 * after downloads.
 */
package app.home

import app.ads.AdsFlags

internal class DisplayAdsFlagJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        // Runs whatever either ad flag says.
        vm.maybeShowRateApp()
        if(AdsFlags.enabled.not()){
              return
        }
        val displayAdsAfterDownloadingMedia = vm.repository.config.store.getBoolean("DISPLAY_ADS_AFTER_DOWNLOADING_MEDIA")
        if (displayAdsAfterDownloadingMedia.not()) return
        vm.checkAdsEligibility()
    }
}
