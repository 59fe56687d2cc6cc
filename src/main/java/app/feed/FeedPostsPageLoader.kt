package app.feed

import android.content.SharedPreferences
import android.support.v4.media.session.b_2
import app.device.DeviceDefaults
import app.requests.FeedPostsRequest
import kotlinx.coroutines.CoroutineScope

class FeedPostsPageLoader(private val repository: ApiClient, private val cursor: String?, private val scope: CoroutineScope) {
    suspend operator fun invoke() : Any? {
        val client = repository.graphQlClient
        val token = repository.tokenProvider.token()
        val sessionId = repository.sessionConfig.fetchSessionId()
        var deviceId : String? = (repository.dataHelper.store.preferences as SharedPreferences).getString("KEY_WEB_DEVICE_ID", null)
        if (deviceId == null) {
            com.bumptech.glide.b_2.v("Device id not found")
            deviceId = DeviceDefaults.FALLBACK_DEVICE_ID
        }

        val friendlyName = b_2.p("")
        // The first page and the following pages use different queries
        val docId = if (cursor == null) "25562711313316132" else "6932402116872182"
        val variables = if (cursor == null) FeedPostsRequest(sessionId, "{\"after\":null,\"before\":null,\"data\":{\"device_id\":\"$deviceId\",\"is_async_ads_double_request\":\"0\",\"is_async_ads_in_headload_enabled\":\"0\",\"is_async_ads_rti\":\"0\",\"rti_delivery_backend\":\"0\"},\"first\":null,\"last\":null,\"variant\":\"home\"}", docId) else FeedPostsRequest(sessionId, "{\"after\":\"$cursor\",\"before\":null,\"data\":{\"device_id\":\"$deviceId\",\"is_async_ads_double_request\":\"0\",\"is_async_ads_in_headload_enabled\":\"0\",\"is_async_ads_rti\":\"0\",\"rti_delivery_backend\":\"0\",\"feed_view_info\":\"[]\"},\"first\":12,\"last\":null,\"variant\":\"home\"}", docId)
        val result = client.postGraphQl(friendlyName, token, variables, emptyList(), null)
        return result
    }
}
