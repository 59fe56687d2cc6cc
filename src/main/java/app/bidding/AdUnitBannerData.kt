package app.bidding

import android.view.ViewGroup

/**
 * Represents data related to the banner view of the ad unit.
 *
 * @property bannerView The view that contains the banner.
 * @property bannerWidth The width of the banner view.
 * @property bannerHeight The height of the banner view.
 */
internal data class AdUnitBannerData(val bannerView: ViewGroup, val bannerWidth: Int, val bannerHeight: Int)
