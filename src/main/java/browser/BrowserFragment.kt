/*
 * Shows a web page inside a WebView whose state comes from BrowserViewModel. observeViewModel ties
 * LiveData values to the URL and title text, their visibility, and the progress bar. It also ties
 * one-time events to loading, reloading, going back, closing the host activity and showing errors.
 * setupViews turns on cookies, attaches the web and chrome clients, the close button and swipe
 * refresh, and pads the root for system insets. Back presses don't touch the WebView directly:
 * they post an event to the view model, and its observer does the work.
 */
package browser

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.viewModels
import app.download.ViewModelFactory
import app.login.interceptor.BrowserWebViewClient
import app.ui.base.BaseViewModelFragment
import app.ui.binding.viewBinding
import app.ui.dialog.ClickDispatcher
import app.ui.dialog.MessageDialog
import app.ui.insets.doOnApplyWindowInsets
import app.ui.observe.LiveDataObserver
import app.ui.refresh.SwipeRefreshListener
import app.util.enableCookies
import app.webview.BrowserChromeClient
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentBrowserBinding

internal class BrowserFragment : BaseViewModelFragment<BrowserViewModel>() {

    /**
     * The view model is created by ViewModelFactory with this fragment and scoped to it by
     * viewModels.
     */
    val viewModel: BrowserViewModel by viewModels(factoryProducer = { ViewModelFactory(this, 7) })
    override val layoutRes: Int = R.layout.fragment_browser

    private val bindingProperty = this.viewBinding(FragmentBrowserBinding::class.java, 1)
    val binding by bindingProperty

    /**
     * If the WebView has a previous page, goBackEvent is sent; otherwise closeEvent. The observers
     * below react to both events.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            com.bumptech.glide.e_2.g(viewModel.goBackEvent)
        } else {
            com.bumptech.glide.e_2.g(viewModel.closeEvent)
        }
    }

    override fun observeViewModel() {

        with(viewModel.url) {
            // The URL and title are state values: each new value simply replaces the shown text.
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.tvUrl.text = it
            }
        }

        with(viewModel.isUrlVisible) {
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.tvUrl.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        with(viewModel.title) {
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.tvTitle.text = it
            }
        }

        with(viewModel.isTitleVisible) {
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.tvTitle.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        with(viewModel.loadUrlEvent) {
            // Each load event opens the address it carries in the WebView.
            LiveDataObserver.observeEvent(this@BrowserFragment, this) {
                binding.webView.loadUrl(it)
            }
        }

        with(viewModel.reloadEvent) {
            LiveDataObserver.observeEvent(this@BrowserFragment, this) {
                binding.webView.reload()
            }
        }

        with(viewModel.closeEvent) {
            // hostActivity!! throws if the fragment has no host. The cast fails if the host isn't
            // a BaseViewModelActivity.
            LiveDataObserver.observeEvent(this@BrowserFragment, this) {
                (hostActivity!! as BaseViewModelActivity).closeScreen()
            }
        }

        with(viewModel.goBackEvent) {
            LiveDataObserver.observeEvent(this@BrowserFragment, this) {
                binding.webView.goBack()
            }
        }

        with(viewModel.isProgressVisible) {
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.pbWebView.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        with(viewModel.progress) {
            LiveDataObserver.observe(this@BrowserFragment, this) {
                binding.pbWebView.setProgress(it)
            }
        }

        with(viewModel.errorEvent) {
            LiveDataObserver.observeEvent(this@BrowserFragment, this) {
                // The dialog appears only when a context exists, so an error that arrives after
                // detaching is dropped.
                context?.let { ctx -> MessageDialog(ctx, it).show() }
            }
        }
    }

    override fun setupViews() {
        // Root padding follows the system bar insets via the shared InsetsPaddingListener.
        binding.vgRoot.doOnApplyWindowInsets(InsetsPaddingListener.instance)

        with(binding.webView) {
            enableCookies()
            // CookieManager is a process-wide singleton, so general cookie acceptance applies to
            // every WebView. Third-party cookies are allowed only for this one.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            webViewClient = BrowserWebViewClient(this@BrowserFragment, 1)
            webChromeClient = BrowserChromeClient(this@BrowserFragment, 2)
        }

        binding.btnClose.setOnClickListener(ClickDispatcher(this, 5))

        val refreshListener = SwipeRefreshListener(this, 1)
        binding.srlRefresh.setOnRefreshListener(refreshListener)

        with(binding.tvUrl) {
            // Together with horizontal scrolling, this keeps a long URL on one line that can be
            // scrolled sideways instead of wrapping.
            movementMethod = ScrollingMovementMethod()
            setHorizontallyScrolling(true)
        }
    }
}
