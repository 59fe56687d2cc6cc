/*
 * Holds one ad request, identified by id and location, plus the bid response, banner data, ad unit
 * and two tracking flags that are set as the request moves on. Equality and hashing cover all
 * seven values, the mutable ones included.
 */
package app.bidding

internal class AppRequest(
    val requestId: Int,
    val location: String,
    var bidResponse: String?
) {
    var bannerData: AdUnitBannerData? = null
    var adUnit: AdUnit? = null
    var isTrackedCache = false

    var isTrackedShow = false

    /**
     * Two requests are equal only while every field matches, so changing any var after comparison
     * can change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRequest) return false
        if (requestId != other.requestId) return false
        if (location != other.location) return false
        if (bidResponse != other.bidResponse) return false
        if (bannerData != other.bannerData) return false
        if (adUnit != other.adUnit) return false
        if (isTrackedCache != other.isTrackedCache) return false
        return isTrackedShow == other.isTrackedShow
    }

    /**
     * Each field is folded in as 31 * result + hash, with a null field adding 0.
     */
    override fun hashCode(): Int {
        var result = requestId
        result = 31 * result + location.hashCode()
        result = 31 * result + (bidResponse?.hashCode() ?: 0)
        result = 31 * result + (bannerData?.hashCode() ?: 0)
        result = 31 * result + (adUnit?.hashCode() ?: 0)
        result = 31 * result + isTrackedCache.hashCode()
        result = 31 * result + isTrackedShow.hashCode()
        return result
    }

    override fun toString(): String =
        "AppRequest(id=$requestId, location=$location, bidResponse=$bidResponse, bannerData=$bannerData, " +
            "adUnit=$adUnit, isTrackedCache=$isTrackedCache, isTrackedShow=$isTrackedShow)"

}
