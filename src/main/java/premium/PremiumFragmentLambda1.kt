/*
 * Reacts to single values from the premium screen's view model, with the reaction chosen by the
 * index fixed at construction. Most indexes cast the argument to one expected type and update
 * views on the fragment's binding, so a value of any other type throws ClassCastException. Other
 * indexes open the Google Play subscriptions page, show purchase success, start a purchase, ask
 * for confirmation in a dialog, go back, or open the FAQ in a browser fragment. Every branch
 * returns Unit.
 */
package premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.net.CallbackLambda
import app.pricing.MonthlySubscription
import app.pricing.OneTimePayment
import app.pricing.SubscriptionState
import app.pricing.SubscriptionType
import app.ui.dialog.MessageDialog
import appcontext.ContextProvider
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

class PremiumFragmentLambda1
(
    private val index: Int,
    private val fragment: PremiumFragment,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            // Index 0 opens the subscription management page for the given sku. When the fragment
            // is detached its context is null, so nothing happens.
            0 -> {
                val sku = p1 as String
                fragment.context?.let { context ->
                    val link = "https://play.google.com/store/account/subscriptions?sku=" + sku +
                        "&package=com.example.instasave"
                    // startActivity throws if no app handles the view intent. The failure is then
                    // shown as a long toast, built from the application context, instead of
                    // crashing.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    } catch (e: Throwable) {
                        val message = ContextProvider.get().applicationContext.getString(2131951938)
                        Toast.makeText(ContextProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Index 1 opens the general subscriptions page without an sku and uses the same toast
            // fallback.
            1 -> {
                fragment.context?.let { context ->
                    try {
                        val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Throwable) {
                        val message = ContextProvider.get().applicationContext.getString(2131951938)
                        Toast.makeText(ContextProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
            2 -> {
                // Index 2 writes billing text into m. With freeTrialPeriodDays of 7, the days
                // template gets "7" and the price. When it is null, the per-month template gets
                // only the price.
                val oneTimePayment = p1 as MonthlySubscription
                fragment.binding.m.text = oneTimePayment.price.let { price ->
                    oneTimePayment.freeTrialPeriodDays?.let { days ->
                        fragment.getString(R.string.templ_will_be_charged_in_n_days, days.toString(), price)
                    } ?: kotlin.run {
                        fragment.getString(R.string.templ_will_be_charged_per_month, price)
                    }
                }
            }
            3 -> {
                // Index 3 only toggles whether m accepts input; index 15 may also set m checked.
                val enabled = p1 as Boolean
                fragment.binding.m.isEnabled = enabled
            }
            4 -> {
                // Index 4 stores the one-time price and its strikethrough price on the billing
                // observer, then calls its refresh with null.
                val info = p1 as OneTimePayment
                fragment.billingObserver.also { observer ->
                    observer.price = info.price
                    observer.strikethroughPrice = info.strikethroughPrice
                    observer.refresh(null)
                }
            }
            5 -> {
                // Indexes 5 and 17 both drive r, each setting its own text before showing or
                // hiding it, so whichever ran last decides what r says.
                val isLoading = p1 as Boolean
                with(fragment.binding) {
                    r.setText(R.string.mpermium_label_ex0)
                    r.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
            6 -> {
                // Maps each of the four states to a title for q. Because the when is used as an
                // expression over the enum, adding a state fails to compile until it gets a branch
                // here.
                val state = p1 as SubscriptionState
                fragment.binding.q.text = fragment.getString(
                    when (state) {
                        SubscriptionState.INACTIVE -> R.string.premium_title_tariff_inactive
                        SubscriptionState.WARNING -> R.string.premium_title_tariff_warning_payment
                        SubscriptionState.RUS -> R.string.premium_title_tariff_not_available
                        SubscriptionState.PREMIUM -> R.string.premium_title_tariff_active
                    }
                )
            }
            7 -> {
                // Runs the suspending success display in the fragment's lifecycle scope, so it is
                // cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch { fragment.showPurchaseSuccess() }
            }
            // Index 8 requires an activity host that is a BaseViewModelActivity; a null host or
            // another type throws before goBack runs.
            8 -> {
                (fragment.activityHost!! as BaseViewModelActivity).goBack()
            }
            9 -> {
                // Indexes 9 to 14, 16 and 18 each show or hide views from one Boolean.
                val activeAnimation = p1 as Boolean
                fragment.binding.e.visibility = if (activeAnimation) View.VISIBLE else View.GONE
            }
            10 -> {
                // Indexes 10 and 11 each switch a pair of views together, so the two views of a
                // pair are always shown or hidden as one.
                val active = p1 as Boolean
                fragment.binding.j.visibility = if (active) View.VISIBLE else View.GONE
                fragment.binding.h.visibility = if (active) View.VISIBLE else View.GONE
            }
            11 -> {
                val active = p1 as Boolean
                fragment.binding.k.visibility = if (active) View.VISIBLE else View.GONE
                fragment.binding.d.visibility = if (active) View.VISIBLE else View.GONE
            }
            12 -> {
                val active = p1 as Boolean
                fragment.binding.i.visibility = if (active) View.VISIBLE else View.GONE
            }
            13 -> {
                val isRus = p1 as Boolean
                fragment.binding.g.visibility = if (isRus) View.VISIBLE else View.GONE
            }
            14 -> {
                val enabled = p1 as Boolean
                fragment.binding.f.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            15 -> {
                // Index 15 sets m checked for monthly and n checked for yearly; only the matching
                // view is touched.
                val subscriptionType = p1 as SubscriptionType
                when(subscriptionType) {
                    SubscriptionType.MONTHLY -> fragment.binding.m.isChecked = true
                    SubscriptionType.YEARLY -> fragment.binding.n.isChecked = true
                }
            }
            16 -> {
                val isActive = p1 as Boolean
                fragment.binding.l.visibility = if (isActive) View.VISIBLE else View.GONE
            }
            17 -> {
                val isActive = p1 as Boolean

                with(fragment.binding) {
                    r.setText(R.string.templ_processing)
                    r.visibility = if (isActive) View.VISIBLE else View.GONE
                }
            }
            18 -> {
                val visible = p1 as Boolean

                // Uses INVISIBLE rather than GONE, so b keeps its layout space while hidden.
                fragment.binding.b.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            }
            19 -> {
                val productId = p1 as String
                // Index 19 starts the purchase in the lifecycle scope. checkNotNull throws
                // IllegalStateException if the fragment has no activity when the coroutine runs.
                fragment.lifecycleScope.launch {
                    startPurchase(
                        fragment = fragment,
                        activity = checkNotNull(fragment.activity),
                        productId = productId
                    )
                }
            }
            20 -> {
                val productId = p1 as String
                val context = fragment.requireContext()
                // Index 20 asks for confirmation first; the dialog's callback carries the fragment
                // and the product id.
                val callback = CallbackLambda(1, fragment, productId)
                MessageDialog(2, context, callback).show()
            }
            else -> {
                // Any other index opens the FAQ page in a BrowserFragment added on the activity
                // host. The url is passed under ARG_URL and the title under ARG_TITLE, each only
                // when non-null.
                val host = fragment.activityHost!!
                val url = fragment.getString(R.string.link_faq_premium)
                val title = fragment.getString(R.string.premium_support)
                val fragm = BrowserFragment().apply {
                    arguments = Bundle().also { args ->
                        url?.let { args.putString("ARG_URL", it) }
                        title?.let { args.putSerializable("ARG_TITLE", it) }
                    }
                }
                FragmentNavigator.addFragment(host, fragm, true, 12)
            }
        }
        return Unit
    }
}
