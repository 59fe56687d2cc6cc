/*
 * Re-runs the view model's ad eligibility check when invoked.
 */
package app.home

internal class SessionRefreshJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        vm.checkAdsEligibility()
    }
}
