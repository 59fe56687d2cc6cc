/*
 * Maps each error button to the string resource for its label, with several buttons sharing one
 * label.
 */
package buttons

import com.vellator.instasave.R
import errors.ErrorButton

/** The label of an error's button. */
fun buttonText(button: ErrorButton): Int = when (button) {
    // The when has no else branch, so a new ErrorButton entry fails to compile until it is given a
    // label here.
    ErrorButton.REFRESH, ErrorButton.RETRY -> R.string.error_button_retry
    ErrorButton.CANCEL -> R.string.error_button_cancel
    ErrorButton.DELETE -> R.string.error_button_delete
    ErrorButton.DOWNLOAD -> R.string.error_button_download
    ErrorButton.OPEN_BROWSER, ErrorButton.PASS_CAPTCHA -> R.string.error_button_open_browser
    ErrorButton.COMPLETE -> R.string.error_button_ok
    ErrorButton.REAUTHORIZATION, ErrorButton.AUTHORIZATION -> R.string.error_button_login
    ErrorButton.DETAILS -> R.string.error_button_details
    ErrorButton.CAPTION -> R.string.error_button_caption
    ErrorButton.COPY_URL -> R.string.error_button_copy_url
    ErrorButton.CHECK_PROFILE -> R.string.error_button_check_profile
    // REPEAT shows the same retry label as REFRESH and RETRY.
    ErrorButton.REPEAT -> R.string.error_button_retry
    ErrorButton.NETWORK_ERROR_REPORT, ErrorButton.ERROR -> R.string.error_button_details
    ErrorButton.OPEN -> R.string.error_button_ok
    ErrorButton.LOGOUT -> R.string.error_button_logout
}
