/*
 * Hosts a WebView for AuthorizationViewModel, turning its states and events into view changes and
 * passing clicks, refreshes, back presses and fragment results back to it. WebViews are created on
 * userAgentEvent and appended to a container, and later loads, reloads and clears go to the last
 * one through findWebView. Pull-to-refresh follows the WebView's scroll position through a
 * listener that lives from onStart to onStop.
 */
package app.auth

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.useragent.AgentSource
import app.binding.viewBinding
import app.flow.observeEvent
import app.flow.observeState
import app.fragment.BaseViewModelFragment
import app.fragments.CallbackRegistry
import app.insets.applyBottomInsetPadding
import app.logging.AppLogger
import app.useragent.UserAgentStrings
import app.webview.LoginChromeClient
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentAuthorizationBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class TermsScreen : BaseViewModelFragment<AuthorizationViewModel>() {

    override val layoutId: Int = R.layout.fragment_authorization

    /**
     * The view model gets whether the WebView history or an extra container child still leaves
     * somewhere to go back, as computed by canGoBack.
     */
    override fun onBackPressed() {
        viewModel.navigate(canGoBack())
    }

    override fun onViewReady() {
        observeState(viewModel.isLoading) {
            binding.btnAuthorize.isEnabled = !it
        }
        observeState(viewModel.showLoginForm) {
            binding.llWebViewContainer.isVisible = it
        }
        // Each event appends a new WebView; because findWebView picks the last descendant, the
        // newest one receives all later loads. A failed creation adds nothing.
        observeEvent(viewModel.userAgentEvent) { userAgentType ->
            createWebView(userAgentType)?.let { binding.llWebViewContainer.addView(it) }
        }
        observeEvent(viewModel.loginPageUrlEvent) {
            findWebView()?.loadUrl(it)
        }
        observeEvent(viewModel.errorEvent) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // Requires the fragment to be attached to a BaseViewModelActivity; when it is detached or
        // hosted elsewhere, the !! or the cast throws.
        observeEvent(viewModel.finishEvent) {
            (host!! as BaseViewModelActivity).closeScreen()
        }
        observeState(viewModel.isUsernameLoading) {
            binding.swipeRefresh.isRefreshing = it
        }
        // History and cache are cleared first, so after this load canGoBack finds no earlier pages
        // in this WebView.
        observeEvent(viewModel.openLoginEvent) {
            findWebView()?.clearHistory()
            findWebView()?.clearCache(true)
            findWebView()?.loadUrl(it)
        }
        observeState(viewModel.hasError) {
            binding.btnReload.isVisible = it
        }
        observeState(viewModel.usernameState) {
            binding.tvUsernameOfAccount.text = it
        }
        observeEvent(viewModel.profilePicEvent) {
            binding.ivProfilePic.setImageURI(it)
        }
        // The warning events switch pull-to-refresh off and on, but the scroll listener from
        // onStart also sets this flag on every scroll change.
        observeEvent(viewModel.showWarningEvent) {
            binding.swipeRefresh.isEnabled = false
        }
        observeEvent(viewModel.hideWarningEvent) {
            binding.swipeRefresh.isEnabled = true
        }
        // Each new event cancels the work started by the previous one
        var showLoginPageJob: Job? = null
        observeEvent(viewModel.showLoginPageEvent) {
            showLoginPageJob?.cancel()
            // Launched in the view lifecycle scope, so a pending job is also cancelled when the
            // view is destroyed.
            showLoginPageJob = viewLifecycleOwner.lifecycleScope.launch {
                binding.llWebViewContainer.isVisible = true
            }
        }
        var showProfilePicJob: Job? = null
        observeEvent(viewModel.showProfilePicEvent) {
            showProfilePicJob?.cancel()
            showProfilePicJob = viewLifecycleOwner.lifecycleScope.launch {
                findWebView()?.reload()
            }
        }
        // Emptying the container makes findWebView return null until a userAgentEvent adds a new
        // WebView.
        observeEvent(viewModel.recreateWebViewEvent) {
            binding.llWebViewContainer.removeAllViews()
        }
        observeState(viewModel.loginUrlState) {
            findWebView()?.loadUrl(it)
        }
        // Cross-fades the two buttons so their alphas always sum to 1: a value of 0.25 gives close
        // 0.75 and authorize 0.25.
        observeEvent(viewModel.headerAlphaEvent) {
            binding.btnClose.alpha = 1 - it
            binding.btnAuthorize.alpha = it
        }
        // Any error signal stops the refresh spinner; a REFRESH action clears the signal before
        // refetching.
        collectFlow(viewModel.errorSignal) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    @Suppress("DEPRECATION")
    override fun onFirstViewCreated() {
        binding.vgRoot.applyBottomInsetPadding {}
        binding.btnClose.setOnClickListener { activity?.onBackPressed() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.onRefresh()
        }
        // The authorize and reload buttons both start cookie authorization through the same view
        // model call.
        binding.btnAuthorize.setOnClickListener { viewModel.onAuthByCookieRequired() }
        binding.btnOpenLogin.setOnClickListener { viewModel.onOpenLoginClick() }
        binding.btnReload.setOnClickListener {
            viewModel.onAuthByCookieRequired()
        }

        // The username may be null when the bundle lacks the key, and it is passed on unchanged.
        setFragmentResultListener("KEY_RESULT") { _, result ->
            viewModel.onUserClick(
                result.getString("KEY_USERNAME")
            )
        }
    }

    /**
     * Returns null when the WebView constructor throws, after logging the error and notifying
     * CallbackRegistry; otherwise the view gets a user agent matching the source, script, storage,
     * multi-window and cookie support, and the auth clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(userAgentType: AgentSource): WebView? {
        val context = requireContext()
        val webView = try {
            WebView(context)
        } catch (t: Throwable) {
            AppLogger.logError(t)
            CallbackRegistry.notifyAttached()
            null
        }
        if (webView != null) {
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = WebViewClient()
            val settings = webView.settings
            // NONE sets a null user agent, which makes the WebView fall back to the system
            // default.
            settings.userAgentString = when (userAgentType) {
                AgentSource.INSTAGRAM -> {
                    UserAgentStrings.userAgentDevice
                }

                AgentSource.CHROME_MOBILE -> {
                    UserAgentStrings.userAgentFull
                }

                AgentSource.NONE -> {
                    null
                }
            }
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccess = true
            settings.builtInZoomControls = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.displayZoomControls = false
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(true)
            webView.isSaveEnabled = true
            // CookieManager is process-wide, so accepting cookies applies to every WebView, while
            // third-party cookies are enabled for this one only.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            webView.webViewClient = AuthWebViewClient(
                owner = this,
                webView = webView,
            )
            webView.webChromeClient = LoginChromeClient(this, 1)
        }
        return webView
    }

    val binding: FragmentAuthorizationBinding by viewBinding(FragmentAuthorizationBinding::class.java, 1)

    /**
     * Descendants are walked depth-first, so with two WebViews in the container the second is
     * returned; if the last descendant is not a WebView the result is null.
     */
    fun findWebView(): WebView? {
        return binding.llWebViewContainer.descendants.lastOrNull() as? WebView
    }

    val viewModel: AuthorizationViewModel by viewModels {
        ViewModelCreator.create<AuthorizationViewModel>().withArgs(AuthorizationState())
    }

    /**
     * With no history to go back through, the container's child count decides: two children give
     * true and one gives false. Without any WebView, the child count alone decides.
     */
    fun canGoBack(): Boolean {
        val view = findWebView()
        var canGoBack = view?.canGoBack() ?: false
        if (!canGoBack) {
            val parent = binding.llWebViewContainer
            canGoBack = parent.childCount > 1
        }
        return canGoBack
    }

    /**
     * Pull-to-refresh is enabled only at scrollY 0, or when there is no WebView, so pulling down
     * inside a scrolled page does not trigger a refresh.
     */
    override fun onStart() {
        super.onStart()
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            binding.swipeRefresh.isEnabled = (findWebView()?.scrollY ?: 0) == 0
        }
        binding.swipeRefresh.viewTreeObserver
            .addOnScrollChangedListener(scrollListener)
    }

    /**
     * Removes the listener added in onStart, so each start registers exactly one listener; the
     * field returns to null.
     */
    override fun onStop() {
        super.onStop()
        binding.swipeRefresh.viewTreeObserver
            .removeOnScrollChangedListener(scrollListener)
        scrollListener = null
    }

    /**
     * Non-null only between onStart and onStop.
     */
    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    var userAgentType: AgentSource? = null
}
