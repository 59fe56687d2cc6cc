package app.main

import app.auth.TermsScreen
import app.download.ProfileFragment
import app.downloads.DownloadsFragment
import app.notifications.NotificationsFragment
import app.support.SupportScreen
import app.ui.dialog.MessageDialog
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import navigation.replaceFragment
import profile.ProfileRequest
import rating.AppRater
import settings.SettingsFragment
import settings.appearance.AppearanceSettingsFragment
import sharing.ShareHelper

/**
 * The home screen's routes to the other screens, over the host activity. The routes whose screens
 * are not in the build yet are left empty until they land: a post (the media viewer).
 */
class ScreenPresenter(val fragment: MainFragment) {

    private val host get() = fragment.requireActivity() as BaseViewModelActivity

    fun showRateDialog() = AppRater.show(fragment.requireActivity())

    fun openAboutUs() = MessageDialog(fragment.requireContext(), R.string.menu_description).show()

    fun showWhatsNew() = host.replaceFragment(NotificationsFragment(), true)

    fun openHistory() = host.replaceFragment(DownloadsFragment(), true)

    fun openSettings() = host.replaceFragment(SettingsFragment(), true)

    fun openAppearance() = host.replaceFragment(AppearanceSettingsFragment(), true)

    fun openSubscription() = host.openPremium()

    fun openLogin() = host.replaceFragment(TermsScreen(), true)

    fun openHelp() = host.replaceFragment(SupportScreen(), true)

    /** A profile to open (ProfileRequest) or a post of the grid (PostItem). */
    fun handle(command: Any) {
        if (command is ProfileRequest) host.replaceFragment(ProfileFragment.newInstance(command), true)
    }

    /** A link goes to the download queue, as a link shared to the app does. */
    fun download(url: String) = ShareHelper.save((fragment.requireActivity() as MainActivity).databaseHolder, url)
}
