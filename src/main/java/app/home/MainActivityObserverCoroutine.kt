/*
 * Starts collection of the billing manager's error flow in the given scope and hands each emitted
 * error to a BillingErrorLogger. It returns once the collection is launched.
 */
package app.home

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import flow.FlowHelper
import app.sessions.FlowCollectTask

class MainActivityObserverCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val billingManager = activity.billingManager
        FlowHelper.launch(
            FlowCollectTask(
                billingManager.errorFlow,
                BillingErrorLogger(2),
                4
            ), scope
        )
    }
}
