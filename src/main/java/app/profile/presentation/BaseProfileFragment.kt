/*
 * Provides a base fragment that lazily creates its view model and host callback, inflates the
 * layout given to the constructor, and attaches slide transitions to the inflated view. When
 * inflation throws, it either rethrows or records a WebView status, then closes the host screen
 * after a delay. After a view is created, initViews runs before the view model starts. When the
 * view is destroyed, the view model's LiveData value is cleared.
 */
package app.profile.presentation

import android.os.Bundle
import android.view.InflateException
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vellator.instasave.main.App
import app.webview.WebViewStatus
import app.webview.WebViewSupport
import app.logging.AppLogger
import app.mvvm.FragmentView
import app.mvvm.FragmentViewModel
import app.ui.transition.FragmentTransition
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentHost
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import kotlinx.coroutines.delay

abstract class BaseProfileFragment<VM : FragmentViewModel>(@LayoutRes layoutId: Int) : Fragment(layoutId), FragmentView, FragmentHost {

    /**
     * This is null until onCreateView runs, and onViewCreated and onDestroyView force-unwrap it,
     * so onCreateView must run first.
     */
    var viewModel: VM? = null
    /**
     * finishHost and the delayed close cast this to BaseViewModelActivity, so any other host type
     * throws ClassCastException.
     */
    var callback: FragmentManagerCallback? = null

    abstract fun initViews()
    abstract fun createViewModel(savedInstanceState: Bundle?): FragmentViewModel

    fun showToast(@StringRes messageId: Int) {
        // The null check skips detached fragments, while the string and toast use the application
        // context.
        if (context != null) {
            val message = App.getAppInstance().applicationContext.getString(messageId)
            Toast.makeText(App.getAppInstance().applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun finishHost() {
        (callback!! as BaseViewModelActivity).closeScreen()
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        if (callback == null) {
            // The host context must implement FragmentManagerCallback, or this cast throws.
            callback = context as FragmentManagerCallback
        }
        if (viewModel == null) {
            // The view model is created only once per fragment instance, so a later view
            // recreation reuses it and ignores the newer savedInstanceState.
            @Suppress("UNCHECKED_CAST")
            viewModel = createViewModel(savedInstanceState) as VM
        }
        try {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            view?.let {
                // Enter and exit both use isEnter = true, while reenter and return use false.
                enterTransition = FragmentTransition(isEnter = true).apply {
                    addTarget(view)
                }
                reenterTransition = FragmentTransition(isEnter = false).apply {
                    addTarget(view)
                }
                exitTransition = FragmentTransition(isEnter = true).apply {
                    addTarget(view)
                }
                returnTransition = FragmentTransition(isEnter = false).apply {
                    addTarget(view)
                }
            }
            return view
        } catch (e: Exception) {
            // A message mentioning WebView is treated as WebView being unavailable, so no probe is
            // made.
            if (e.message?.contains("WebView", ignoreCase = true) == true) {
                AppLogger.instance.logError(e)
                WebViewSupport.markUnavailable()
            } else {
                val context = requireContext()
                // Probe whether a WebView can be created at all on this device
                var webview: WebView? = null
                try {
                    webview = WebView(context)
                } catch (e1: Throwable) {
                    AppLogger.instance.logError(e1)
                    WebViewSupport.markUnavailable()
                }
                // A null webview here means the probe already marked WebView unavailable, and the
                // code falls through to close the screen.
                if (webview != null) {
                    if (e is InflateException) {
                        AppLogger.instance.logError(e)
                        WebViewSupport.setStatus(WebViewStatus.INFLATE_FAILED)
                    } else {
                        AppLogger.instance.logError(e)
                        // Only non-inflation failures on a device with a working WebView are
                        // rethrown.
                        throw e
                    }
                }
            }
            // Close the screen shortly after a failed inflation
            lifecycleScope.launchWhenStarted {
                // This waits until the fragment is started and then 500 ms more before closing;
                // returning null skips onViewCreated.
                delay(500)
                (callback!! as BaseViewModelActivity).closeScreen()
            }
            return null
        }
    }

    override fun onDestroyView() {
        // Clearing the value means observers attached by the next view start from null instead of
        // the old value.
        viewModel!!.liveData.value = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Views are initialised before start, so they exist before the view model begins emitting.
        initViews()
        viewModel!!.start()
        super.onViewCreated(view, savedInstanceState)
    }
}
