/*
 * Retrofit service that fetches any full URL by GET and streams back the raw body.
 */
package app.remote

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UrlLoader {
    @GET
    @Streaming
    suspend fun load(@Url url: String): ResponseBody
}
