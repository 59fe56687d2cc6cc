/*
 * Base for screens that inflate their layout, attach transitions and then call a fixed series of
 * setup hooks, with helpers that tie event and flow observation to the view's lifecycle.
 * onCreateView resolves the host from the context, inflates layoutRes and gives all four
 * transitions the inflated view as their target. When inflation throws, it reports the failure and
 * records the WebView state through WebViewSupport. In that case it returns no view and closes the
 * screen half a second later through the host activity. Back presses also close the screen through
 * the host.
 */
package app.fragment

import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import app.mvvm.BaseFragmentView
import app.mvvm.ViewModelBase
import app.livedata.ResultChannel
import app.livedata.ValueEmitter
import app.observe.collectEvents
import app.observe.observeEvent
import app.transition.ViewTransition
import app.webview.WebViewStatus
import app.webview.WebViewSupport
import com.google.android.play.core.appupdate.FlowCollector
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentHost
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import com.vellator.instasave.main.App
import io.sentry.android.replay.capture.DialogActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

abstract class BaseViewModelFragment<VM : ViewModelBase> : Fragment(), BaseFragmentView, FragmentHost {

    /**
     * Filled from the context in onCreateView when still null; onBackPressed and the delayed
     * dismissal both cast it with !! to BaseViewModelActivity, so they throw if it is unset or of
     * another type.
     */
    var host: FragmentManagerCallback? = null

    /**
     * collectFlow ties collection to this owner, and Fragment throws from viewLifecycleOwner when
     * no view exists.
     */
    final override fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun onBackPressed() {
        (host!! as BaseViewModelActivity).dismissFragment()
    }

    /**
     * A screen that overrides neither layoutId nor layoutRes inflates resource 0, which fails and
     * takes the error path in onCreateView.
     */
    open val layoutId: Int = 0

    /** The layout the screen inflates; screens give it as layoutRes or as layoutId. */
    open val layoutRes: Int
        get() = layoutId

    // The host under the names the screens and their handlers use.
    val hostActivity: FragmentManagerCallback? get() = host
    val navigator: FragmentManagerCallback? get() = host
    val navigationHost: FragmentManagerCallback? get() = host
    val router: FragmentManagerCallback? get() = host
    val screenHost: FragmentManagerCallback? get() = host
    val activityHost: FragmentManagerCallback? get() = host

    open fun onViewReady() {}

    /** Sets up the views once the layout is inflated, before observeViewModel. */
    open fun setupViews() {}

    /** Starts observing the view model for as long as the view lives. */
    open fun observeViewModel() = observeData()

    open fun observeData() {}

    fun <T> observeCommands(commands: ValueEmitter<T>, onCommand: (T) -> Unit) = observeEvent(commands, onCommand)

    fun <T> collectErrors(errors: ValueEmitter<T>, onError: (T) -> Any?) = observeEvent(errors, onError)

    fun <T> observeFlow(flow: Flow<T>, onValue: (T) -> Any?) = collectEvents(flow, onValue)

    /** Hands each pair of the flow to onValue as its two values. */
    fun <A, B> observeFlow(flow: Flow<Pair<A, B>>, onValue: (A, B) -> Any?) = collectEvents(flow) { onValue(it.first, it.second) }

    /** Hands each result of the channel to onResult once, while the view is started. */
    fun <T> subscribe(channel: ResultChannel<T>, onResult: (T) -> Unit) = observeEvent(channel, onResult)
    /**
     * Runs at the start of every onViewCreated, before onViewReady, setupViews and
     * observeViewModel.
     */
    open fun onFirstViewCreated() {}

    fun showMessage(stringRes: Int) = showToast(stringRes)

    /** A screen that shows a preview takes it down here. */
    open fun clearPreview() {}

    /**
     * Uses the application context for both the string and the toast, so it does not need the
     * fragment to be attached.
     */
    fun showToast(stringRes: Int) {
        val message = App.instance.applicationContext.getString(stringRes)
        Toast.makeText(App.instance.applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Collection of the channel's flow is tied to the view's lifecycle owner, so call this only
     * while the fragment has a view.
     */
    fun <T> collectFlow(channel: ResultChannel<T>, onCollect: suspend (T) -> Unit) {
        FlowCollector.launchCollect(channel.channel.flow, getLifecycleOwner(), DialogActions(channel, onCollect))
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (host == null) {
            // The cast throws ClassCastException if the hosting context does not implement
            // FragmentManagerCallback.
            host = context as FragmentManagerCallback
        }
        try {
            val layoutId = layoutRes
            val view = inflater.inflate(layoutId, container, false)
            // Enter and exit use ViewTransition(true) and reenter and return use
            // ViewTransition(false), each targeting only the inflated root view.
            exitTransition = ViewTransition(true).apply { addTarget(view) }
            reenterTransition = ViewTransition(false).apply { addTarget(view) }
            enterTransition = ViewTransition(true).apply { addTarget(view) }
            returnTransition = ViewTransition(false).apply { addTarget(view) }
            return view
        } catch (t: Exception) {
            // Failures caused by a missing or broken WebView are reported and the fragment is closed
            if (t.message?.contains("WebView", ignoreCase = true) == true) {
                AppLogger.report(t)
                WebViewSupport.markUnavailable()
            } else {
                // Otherwise a throwaway WebView is built as a probe; if that fails, WebView is
                // marked unavailable and the null ends the branch.
                val context = requireContext()
                try {
                    WebView(context)
                } catch (e: Throwable) {
                    AppLogger.report(e)
                    WebViewSupport.markUnavailable()
                    null
                }?.let {
                    // With a working WebView, an InflateException is recorded as INFLATE_FAILED
                    // and handled here, while any other exception is reported and rethrown to the
                    // caller.
                    if (t is InflateException) {
                        AppLogger.report(t)
                        WebViewSupport.setStatus(WebViewStatus.INFLATE_FAILED)
                    } else {
                        AppLogger.report(t)
                        throw t
                    }
                }
            }
            // Each handled failure ends here: returning null means onViewCreated is not called,
            // and the host dismisses the fragment 500 ms later once the fragment is at least
            // created.
            lifecycleScope.launchWhenCreated {
                delay(500)
                (host!! as BaseViewModelActivity).dismissFragment()
            }
            return null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All hooks run before super.onViewCreated, in a fixed order.
        onFirstViewCreated()
        onViewReady()
        setupViews()
        observeViewModel()
        super.onViewCreated(view, savedInstanceState)
    }
}
