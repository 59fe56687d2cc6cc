/*
 * Reports a fixed failure to the handler when invoked, with index choosing both the handler method
 * and the error constant. Indexes 0 and 1 call e with ErrorMapper code 10 and a BidResult wrapping
 * a SessionError. Indexes 2 and 3 call f with code 11 and an HttpClient wrapping a
 * NoCachedAdError. Any other index reports NO_CACHED_AD through f.
 */
package app.bidding

import ads.AdEventShown
import app.builtins.core.ErrorMapper
import errors.NoCachedAdError
import errors.SessionError
import app.util2.BidResult
import app.util2.HttpClient

class ResultNotifier(
    val handler: org.bidon.chartboost.impl.f_2,
    val request: AdEventShown,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> handler.e(
                ErrorMapper(request, 10),
                BidResult(SessionError.SESSION_NOT_STARTED)
            )
            1 -> handler.e(
                ErrorMapper(request, 10),
                BidResult(SessionError.BANNER_DISABLED)
            )
            2 -> handler.f(
                ErrorMapper(request, 11),
                HttpClient(NoCachedAdError.SESSION_NOT_STARTED)
            )
            3 -> handler.f(
                ErrorMapper(request, 11),
                HttpClient(NoCachedAdError.BANNER_DISABLED)
            )
            else -> handler.f(
                ErrorMapper(request, 11),
                HttpClient(NoCachedAdError.NO_CACHED_AD)
            )
        }
    }
}
