package app.network

import android.net.Uri
import android.support.v4.media.session.b_2
import app.base.DialogUtils
import app.http.HttpMethod
import app.request.ApiRequest
import app.useragent.UserAgent
import app.util2.HttpConfig
import com.appodeal.ads.e_2
import io.sentry.config.a_2

class SocialMediaApi(val variant: Int) : DialogUtils(7) {
    val httpConfig: HttpConfig
    val headers: Map<String, String>

    init {
        httpConfig = when (variant) {
            2 -> HttpConfig(23, null, null)
            else -> HttpConfig(3, null)
        }

        headers = when (variant) {
            1 -> mapOf(
                "Accept" to "application/json, text/plain, */*",
                "Accept-Encoding" to "gzip, deflate, br",
                "Accept-Language" to "",
                "Origin" to "https://www.sssgram.com",
                "Referer" to "https://www.sssgram.com",
                "Sec-CH-UA" to "\"Not_A Brand\";v=\"99\", \"Google Chrome\";v=\"109\", \"Chromium\";v=\"109\"",
                "Sec-CH-UA-Mobile" to "?1",
                "Sec-CH-UA-Platform" to "\"Android\"",
                "Sec-Fetch-Dest" to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                "User-Agent" to UserAgent.userAgentFull
            )

            2 -> mapOf(
                "Accept" to "application/json, text/plain, */*",
                "Accept-Language" to "",
                "Content-Type" to "application/json",
                "Origin" to "https://igram.world",
                "priority" to "",
                "Referer" to "https://igram.world/",
                "Sec-CH-UA" to "\"Not_A Brand\";v=\"99\", \"Google Chrome\";v=\"109\", \"Chromium\";v=\"109\"",
                "Sec-CH-UA-Mobile" to "?1",
                "Sec-CH-UA-Platform" to "\"Android\"",
                "Sec-Fetch-Dest" to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                "User-Agent" to UserAgent.userAgentFull
            )

            3 -> mapOf(
                "Accept" to "*/*",
                "Accept-Language" to "",
                "Content-Type" to "application/x-www-form-urlencoded",
                "Cookie" to listOf(
                    b_2.p(""),
                    b_2.p(""),
                    b_2.p(""),
                ).joinToString(
                    "; ",
                    transform = e_2(1, 4) as (String) -> CharSequence
                ),
                "priority" to "",
                "Referer" to b_2.p(""),
                "Sec-CH-UA" to "\"Not_A Brand\";v=\"99\", \"Google Chrome\";v=\"109\", \"Chromium\";v=\"109\"",
                "Sec-CH-UA-Mobile" to "?1",
                "Sec-CH-UA-Platform" to "\"Android\"",
                "Sec-Fetch-Dest" to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                "User-Agent" to UserAgent.userAgentFull
            )
            else -> mapOf(
                "Accept" to "application/json, text/plain, */*",
                "Accept-Language" to "",
                "Sec-CH-UA" to "\"Not_A Brand\";v=\"99\", \"Google Chrome\";v=\"109\", \"Chromium\";v=\"109\"",
                "Sec-CH-UA-Mobile" to "?1",
                "Sec-CH-UA-Platform" to "\"Android\"",
                "Sec-Fetch-Dest" to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                "User-Agent" to UserAgent.userAgentFull,
                "Cookie" to "",
                "x-xsrf-token" to "",
            )
        }
    }

    fun sendRequest(
        id: String,
        uri: String,
        method: HttpMethod,
        headers: Map<String, String>? = null,
        body: Map<String, String>? = null,
        tag: String? = null
    ): ApiRequest {
        return request(id, uri, tag) { fetch(uri, method, headers, body) }
    }

    fun sendGetRequest(
        id: String,
        uri: String,
        headers: Map<String, String>,
        tag: String? = null
    ): ApiRequest {
        return request(id, uri, tag) { fetch(uri, headers) }
    }

    // Adds the current time as a "timestamp" query parameter to the given URL.
    fun buildTimestampedRequest(
        id: String,
        uri: String
    ): ApiRequest {
        val timestamped = Uri.parse(uri).buildUpon()
            .appendQueryParameter("timestamp", System.currentTimeMillis().toString()).build().toString()

        val url = "" + timestamped
        return request(id, url, null) { fetch(url, headers, false) }
    }

    fun getUser(username: String): Any {
        return when (variant) {
            0 -> sendGetRequest(
                "sic_getUser",
                "https://anonyig.com/api/ig/userInfoByUsername/$username",
                headers,
                username
            )
            else -> sendRequest(
                "sii_getUser",
                "https://api-wh.igram.world/api/v1/instagram/userInfo",
                HttpMethod.POST,
                headers,
                a_2.l("username", username),
                username
            )
        }
    }
}
