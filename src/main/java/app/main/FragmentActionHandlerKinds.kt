/*
 * Each instance runs one main-screen event. Most kinds open a screen through the host activity, 14
 * opens the rating flow, and 22 and 23 set the error counter's count and visibility from the
 * payload.
 */
package app.main

import android.view.View
import app.actions2.OverviewFragment
import app.downloads.DownloadsFragment
import app.navigation.navigateTo
import app.notifications.NotificationsFragment
import app.rating.AppRater
import app.support.SupportScreen
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import settings.SettingsFragment

/**
 * Handles the events of [MainFragment]; [actionId] selects which event this instance reacts to.
 * The kinds in the build; the others wait in FragmentActionHandler.kt.
 */
class FragmentActionHandler(
    val fragment: MainFragment,
    val actionId: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Only kinds 22 and 23 read the payload; an unlisted actionId does nothing.
     */
    override fun invoke(payload: Any?) {
        when (actionId) {
            2 -> {
                // The host activity must be attached, because a null hostActivity throws here.
                fragment.hostActivity!!.navigateTo(
                    SupportScreen(), true
                )
            }

            4 -> {
                fragment.hostActivity!!.navigateTo(
                    OverviewFragment(), true
                )
            }

            5 -> {
                fragment.hostActivity!!.navigateTo(
                    SettingsFragment(), true
                )
            }

            7 -> {
                fragment.hostActivity!!.navigateTo(
                    DownloadsFragment(), true
                )
            }

            12 -> {
                fragment.hostActivity!!.navigateTo(
                    NotificationsFragment(), true
                )
            }

            14 -> {
                AppRater.appUtils.rateApp(fragment.requireContext())
            }

            22 -> {
                // The payload must be a Number; for example, 3.0 shows a count of 3.
                fragment.bindingMainPage.vErrorCounter.setCount((payload as Number).toInt())
            }

            23 -> {
                // A payload that is not a Boolean throws a ClassCastException.
                val isVisible = payload as Boolean
                fragment.bindingMainPage.vErrorCounter.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
