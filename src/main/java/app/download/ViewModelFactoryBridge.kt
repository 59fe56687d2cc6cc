package app.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.browser.BrowserViewModel
import browser.BrowserFragment

/**
 * The branches of ViewModelFactory.kt that the built screens ask for: the browser (7). ViewModelFactory.kt waits in the README's left-out list for the other screens'
 * view models; when it joins the build, this file goes.
 */
class ViewModelFactory(val fragment: BaseFragment<*>, val viewModelType: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (viewModelType) {
            7 -> if (modelClass.isAssignableFrom(BrowserViewModel::class.java)) {
                val arguments = (fragment as BrowserFragment).requireArguments()
                return BrowserViewModel(
                    arguments.getString("ARG_URL"),
                    arguments.getString("ARG_TITLE"),
                    arguments.getBoolean("ARG_PASS_CAPTCHA", false)
                ) as T
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
