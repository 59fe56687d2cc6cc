/*
 * Starts observing incomplete downloads and errored posts in the given scope, then checks ad
 * eligibility when ads are enabled.
 */
package app.home

import app.ads.AdsFlags
import kotlinx.coroutines.CoroutineScope

internal class ProcessMediaJob(private val vm: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        vm.observeIncompleteDownloads(scope)
        vm.observeErroredPosts(scope)
        if(AdsFlags.enabled) {
            vm.checkAdsEligibility()
        }
    }
}
