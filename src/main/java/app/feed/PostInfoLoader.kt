package app.feed

import android.support.v4.media.session.b_2
import app.net.GraphQlClient
import app.builtins.core.ResultMapper as ErrorMapper
import collections.MapUtils
import com.monetization.ads.video.models.ad.CiOz.RpTWrrdHXh
import io.sentry.config.a_2
import app.request.RequestFlag as AccessRestriction
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

class PostInfoLoader(
    private val session: ApiClient,
    private val mediaId: Long
) {
    suspend operator fun invoke() =
        BaseResponseCreator.execute(
            ExecutionOptions(false, session.callback),
            ErrorMapper(18)
        ) {
            val client = session.client
            val cookie = session.tokenProvider.getCookie()
            client.http.request(
                b_2.p(""),
                b_2.p("") +
                    mediaId.toString() +
                    b_2.p(""),
                a_2.o(AccessRestriction.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE),
                headers = MapUtils.mapOf(
                    "Cookie" to cookie,
                    "Accept" to b_2.p(""),
                    "Sec-Fetch-Dest" to b_2.p(""),
                    "Sec-Fetch-Mode" to b_2.p(""),
                    "Sec-Fetch-Site" to b_2.p(""),
                    b_2.p("") to b_2.p(RpTWrrdHXh.NPWCetIta),
                    b_2.p("") to GraphQlClient.expectMaskedToken(cookie),
                    b_2.p("") to b_2.p(""),
                    b_2.p("") to b_2.p("")
                ),
                busy = client.requestFlag
            )
        }
}
