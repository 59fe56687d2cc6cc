/*
 * Reacts to pairs of values, with the reaction chosen by the index fixed at construction. Index 0
 * takes an active flag and an optional end time and starts or stops the countdown held by the
 * billing observer's timer observer. Any other index takes a flag and a PremiumStatus and sets or
 * hides the status label s.
 */
package premium

import android.view.View
import app.pricing.PremiumStatus
import com.vellator.instasave.R

class PremiumFragmentLambda2
(
    private val index: Int,
    private val fragment: PremiumFragment,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val isActive = p1 as Boolean
                val endTime = p2 as Long?
                if (isActive && endTime != null) {
                    val timerObserver = fragment.billingObserver.timerObserverLazy.value
                    timerObserver.endTime = endTime
                    // An end time of 0 is stored but starts no countdown. Otherwise, with the
                    // clock at 1000 and endTime 61000, remainingMillis is 60000 and the countdown
                    // starts from that.
                    if (endTime != 0L) {
                        val countdown = timerObserver.countdownLazy.value
                        countdown.remainingMillis = timerObserver.endTime - System.currentTimeMillis()
                        countdown.start(countdown.remainingMillis)
                    }
                } else {
                    // An inactive flag or a null end time cancels any running timer, clears the
                    // reference, and refreshes the observer with null.
                    val observer = fragment.billingObserver
                    val countdown = observer.timerObserverLazy.value.countdownLazy.value
                    countdown.timer?.cancel()
                    countdown.timer = null
                    observer.refresh(null)
                }
            }
            else -> {
                // A false flag or a null status hides s, whatever the status is.
                val premiumStatus = p2 as PremiumStatus?
                with(fragment.binding) {
                    if (p1 as Boolean && premiumStatus != null) {
                        when (premiumStatus) {
                            PremiumStatus.NOT_ACTIVE -> {
                                s.setText(R.string.premium_title_no_active)
                                s.visibility = View.VISIBLE
                            }
                            PremiumStatus.TRIAL -> {
                                s.setText(R.string.premium_title_no_active_trial)
                                s.visibility = View.VISIBLE
                            }
                            PremiumStatus.ACTIVE -> {
                                // For ACTIVE, s is shown only when the text resource is non-empty,
                                // and tapping it goes to click listener index 4, which opens the
                                // app rater. An empty text leaves s as it was.
                                fragment.getText(R.string.premium_title_active_temp).let { text ->
                                    if (text.isNotEmpty()) {
                                        s.setText(text)
                                        s.visibility = View.VISIBLE
                                        s.setOnClickListener(PremiumFragmentClickListener(4, fragment))
                                    }
                                }
                            }
                        }
                    } else {
                        s.visibility = View.GONE
                    }
                }
            }
        }
        return Unit
    }
}
