package app.feed

import android.support.v4.media.session.b_2
import app.builtins.core.ResultMapper
import io.sentry.config.a_2
import app.request.RequestFlag as AccessRestriction
import app.requests.PostRequest
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

class PostWithTokenLoader(
    private val session: ApiClient,
    private val url: String
) {
    suspend operator fun invoke() =
        BaseResponseCreator.execute(ExecutionOptions(false, session.callback), ResultMapper(18)) {
            val cookie = session.tokenProvider.getCookie()
            // The shortcode goes both into the JSON body and as the last argument
            val shortcode = b_2.y(url)
            session.client.fetchPostWithToken(
                b_2.p(""),
                cookie,
                PostRequest(session.sessionConfig.loadToken(), "{\"shortcode\":\"$shortcode\"}"),
                a_2.o(AccessRestriction.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE),
                shortcode
            )
        }
}
