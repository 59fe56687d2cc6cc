package app.feed

import android.support.v4.media.session.b_2

class ProfileMarksRequest2(
    private val pageSize: Int,
    private val session: ApiClient,
    private val userId: String,
    private val pageCursor: String
) {
    suspend operator fun invoke() =
        session.client.fetchUserClips(
            b_2.p(""),
            session.tokenProvider.getCookie(),
            userId,
            pageCursor,
            session.sessionConfig.loadToken(),
            pageSize
        )
}
