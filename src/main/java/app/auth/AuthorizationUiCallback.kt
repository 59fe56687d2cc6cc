/*
 * Dispatches one-argument UI callbacks for the terms screen by kind, each casting the incoming
 * value to the type that kind expects. The values set progress, visibility and URL text, open
 * dialogs, or push fragments through FragmentNavigator. They also control the owner's WebView:
 * load, reload, stop, go back, or replace it with one made for a new AgentSource. Kinds that use
 * host!! need the fragment to be attached, while dialogs are skipped when no context is present.
 */
package app.auth

import android.view.View
import androidx.core.os.bundleOf
import androidx.datastore.preferences.protobuf.M_2
import app.pager.ButtonErrorType
import app.ui.dialog.MessageDialog
import authsettings.UserAgentSettingsFragment
import browser.BrowserFragment
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import navigation.FragmentNavigator
import useragent.UserAgentSelection
import webview.AgentSource

class AuthorizationUiCallback(
    private val owner: TermsScreen,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The value may be any Number, and toInt truncates a fractional progress, so 42.9
            // becomes 42.
            0 -> owner.getBinding().pbWebView.progress = (value as Number).toInt()
            1 -> {
                val errorType = value as ButtonErrorType
                val context = owner.context
                // A detached screen has no context, so the dialog is skipped rather than an
                // exception being thrown.
                if (context != null) {
                    MessageDialog(context, errorType).show()
                }
            }
            2 -> {
                val context = owner.context
                if (context != null) {
                    MessageDialog(0, context, AuthorizationSupplier(owner, 0)).show()
                }
            }
            3 -> {
                val host = owner.host!!
                val context = owner.requireContext()
                val url = context.getString(2131952607)
                val title: String? = owner.getString(2131952103)
                val fragment = BrowserFragment()
                val arguments = M_2.g("ARG_URL", url)
                // ARG_URL is always set, and ARG_TITLE only when a title was obtained.
                if (title != null) {
                    arguments.putSerializable("ARG_TITLE", title)
                }
                fragment.arguments = arguments
                FragmentNavigator.open(host, fragment, true, 12)
            }
            4 -> owner.getWebView()?.stopLoading()
            5 -> owner.getBinding().tvUrl.text = value as String
            6 -> {
                val selection = value as UserAgentSelection
                val host = owner.host!!
                val fragment = UserAgentSettingsFragment()
                fragment.arguments = bundleOf("ARG_SELECTED_USER_AGENT" to selection.userAgent)
                FragmentNavigator.open(host, fragment, true, 12)
            }
            7 -> {
                val visible = value as Boolean
                val binding = owner.getBinding()
                // The four intro views share one flag, so they always appear or vanish together.
                binding.tvTitle.visibility = if (visible) View.VISIBLE else View.GONE
                binding.tvDescription.visibility = if (visible) View.VISIBLE else View.GONE
                binding.buttonHelp.visibility = if (visible) View.VISIBLE else View.GONE
                binding.buttonContinue.visibility = if (visible) View.VISIBLE else View.GONE
            }
            8 -> owner.getBinding().vgBrowser.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            9 -> {
                val source = value as AgentSource
                owner.agentSource = source
                // The container is cleared before the new WebView is added, so afterwards it holds
                // at most the one view added here.
                owner.getBinding().webViewContainer.removeAllViews()
                val webView = owner.createWebView(source)
                if (webView != null) {
                    // The WebView is detached from any earlier parent first, because addView
                    // throws on a view that already has a parent.
                    viewutil.ViewUtils.removeFromParent(webView)
                    owner.getBinding().webViewContainer.addView(webView)
                }
            }
            10 -> owner.getWebView()?.loadUrl(value as String)
            11 -> owner.getWebView()?.reload()
            12 -> (owner.host!! as BaseViewModelActivity).closeScreen()
            13 -> owner.getBinding().progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            14 -> {
                val webView = owner.getWebView()
                // Back navigation stays inside the page history while there is any; once the
                // history is used up, the WebView itself is taken out of the container.
                if (webView != null && webView.canGoBack()) {
                    owner.getWebView()?.goBack()
                } else {
                    val current = owner.getWebView()
                    if (current != null) {
                        owner.getBinding().webViewContainer.removeView(current)
                    }
                }
            }
            else -> owner.getBinding().pbWebView.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
    }
}
