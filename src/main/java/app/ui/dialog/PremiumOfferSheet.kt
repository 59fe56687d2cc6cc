package app.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.sentry.internal.debugmeta.c_2
import post.FreePremiumOfferDialogData

/**
 * The home screen's free-premium offer: one row for each feature that premium adds here (those not
 * free for everyone). A sheet already showing is kept, so repeated offers never stack copies.
 */
suspend fun PremiumOfferDialog.Companion.showOffer(host: Fragment, flags: c_2) {
    val options = FreePremiumOfferDialogData(!flags.q(), !flags.t(), !flags.v(), !flags.s(), !flags.p(), !flags.r())
    val fragmentManager = host.activity?.supportFragmentManager ?: return
    val tag = "PremiumOfferDialog"
    if (fragmentManager.findFragmentByTag(tag) != null) return
    PremiumOfferDialog().apply {
        arguments = Bundle().apply {
            putBoolean("ARG_CHOOSE_DOWNLOAD_LOCATION_VISIBLE", options.chooseDownloadLocationVisible)
            putBoolean("ARG_OVERVIEW_VISIBLE", options.overviewVisible)
            putBoolean("ARG_PROFILE_VIEW_VISIBLE", options.profileViewVisible)
            putBoolean("ARG_LAST_PROFILES_VISIBLE", options.lastProfilesVisible)
            putBoolean("ARG_DOWNLOADED_MEDIA_VISIBLE", options.downloadedMediaVisible)
            putBoolean("ARG_COLLECTION_DOWNLOAD_MODE_VISIBLE", options.collectionDownloadModeVisible)
        }
    }.show(fragmentManager, tag)
}
