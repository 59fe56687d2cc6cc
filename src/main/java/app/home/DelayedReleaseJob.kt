/*
 * Waits one second, then passes the view model's releaseEvent to a helper.
 */
package app.home

import kotlinx.coroutines.delay

internal class DelayedReleaseJob(private val vm: HomeViewModel) {
    suspend operator fun invoke() {
        delay(1000)
        com.bumptech.glide.e_2.g(vm.releaseEvent)
    }
}
