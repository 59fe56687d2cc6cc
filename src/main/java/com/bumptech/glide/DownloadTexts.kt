/*
 * Turns a link error into string resources for a title and a message, writes a resolved download
 * out as JSON with Jackson, and resolves a theme attribute to a colour. E0 groups several errors
 * under one shared title, while D0 gives each error its own message. Every member is static, so
 * Java callers reach them without the object instance.
 */
package com.bumptech.glide

import android.content.Context
import android.util.TypedValue
import com.fasterxml.jackson.databind.ObjectMapper
import com.vellator.instasave.R
import errors.ErrorType

/**
 * The app's download helpers under this name: the title and message of a link's error, and the
 * JSON of a resolved download. (c_2.kt, the merged class of this name, stays out of the build.)
 */
object c_2 {

    /**
     * Neither when has an else branch, so a new ErrorType fails to compile until it is given both
     * a title and a message.
     */
    @JvmStatic
    fun E0(error: ErrorType): Int = when (error) {
        ErrorType.INVALID_URL_ERROR, ErrorType.UNSUPPORTED_URL_ERROR -> R.string.error_url_title
        ErrorType.PRIVATE_ACCOUNT_ERROR, ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR -> R.string.error_private_account_title
        ErrorType.NEED_LOGIN_ERROR, ErrorType.NEED_LOGIN_FOR_STORIES_ERROR, ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR,
        ErrorType.INVALIDATE_SESSION_ERROR -> R.string.error_need_login_title
        ErrorType.NOT_FOUND_ERROR, ErrorType.NO_MEDIA_ERROR -> R.string.error_not_found_title
        ErrorType.RESTRICTED_MEDIA_AGE_ERROR, ErrorType.RESTRICTED_MEDIA_COUNTRY_ERROR -> R.string.error_restricted_title
        // Server, captcha, rate-limit and unknown failures all share the generic download title.
        ErrorType.SERVER_ERROR, ErrorType.CAPTCHA_ERROR, ErrorType.TOO_MANY_REQUESTS_ERROR,
        ErrorType.UNKNOWN_ERROR -> R.string.error_download_title
    }

    @JvmStatic
    fun D0(error: ErrorType): Int = when (error) {
        ErrorType.UNKNOWN_ERROR -> R.string.error_download_message
        ErrorType.INVALID_URL_ERROR -> R.string.error_invalid_url_message
        ErrorType.UNSUPPORTED_URL_ERROR -> R.string.error_unsupported_url_message
        ErrorType.PRIVATE_ACCOUNT_ERROR -> R.string.error_private_account_message
        ErrorType.NEED_LOGIN_ERROR -> R.string.error_need_login_message
        ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR -> R.string.error_need_subscribed_account_message
        ErrorType.NEED_LOGIN_FOR_STORIES_ERROR -> R.string.error_need_login_for_stories_message
        ErrorType.NOT_FOUND_ERROR -> R.string.error_not_found_message
        ErrorType.NO_MEDIA_ERROR -> R.string.error_no_media_message
        ErrorType.RESTRICTED_MEDIA_AGE_ERROR -> R.string.error_restricted_age_message
        ErrorType.RESTRICTED_MEDIA_COUNTRY_ERROR -> R.string.error_restricted_country_message
        ErrorType.RESTRICTED_MEDIA_NEED_LOGIN_ERROR -> R.string.error_restricted_need_login_message
        ErrorType.SERVER_ERROR -> R.string.error_server_message
        ErrorType.CAPTCHA_ERROR -> R.string.error_captcha_message
        ErrorType.TOO_MANY_REQUESTS_ERROR -> R.string.error_too_many_requests_message
        ErrorType.INVALIDATE_SESSION_ERROR -> R.string.error_invalidate_session_message
    }

    /**
     * A new ObjectMapper with default settings is built on every call, so no mapper configuration
     * carries over between calls.
     */
    @JvmStatic
    fun z0(value: Any): String = ObjectMapper().writeValueAsString(value)

    /** The colour a theme attribute names. */
    @JvmStatic
    fun v(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // A nonzero resourceId means the attribute names a colour resource, and getColor resolves
        // it for this context's theme. Otherwise data holds the colour value inline.
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
