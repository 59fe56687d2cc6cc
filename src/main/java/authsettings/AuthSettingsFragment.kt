/*
 * Shows the user agent options that AuthSettingsViewModel loads as a radio group, and turns the
 * view model's one-shot events into opening a browser page, a fragment result or closing the host
 * activity. The fragment inflates one radio button per item. The system back press and the toolbar
 * back button run the same compare-then-close steps, so a changed selection reaches the parent
 * fragment manager before the screen closes.
 */
package authsettings

import android.widget.RadioButton
import androidx.datastore.preferences.protobuf.M_2
import androidx.fragment.app.viewModels
import browser.BrowserFragment
import com.bumptech.glide.e_2
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.FragmentAuthorizationSettingsBinding
import app.download.ViewModelFactory
import fragments.BaseViewModelFragment
import ktx.bundleOf
import ktx.observeEvent
import ktx.observeState
import listeners.CheckedChangeListener
import navigation.FragmentNavigator
import useragent.UserAgent
import viewext.applyWindowInsets
import viewutils.ViewInflater

class AuthSettingsFragment : BaseViewModelFragment<AuthSettingsViewModel>() {
    override val layoutRes = R.layout.fragment_authorization_settings

    /**
     * Does the same as kind 0 of AuthSettingsClickListener; if selectedItem is null, only the
     * close event fires.
     */
    override fun onBackPressed() {
        val viewModel = viewModel
        val item = viewModel.selectedItem
        if (item != null) {
            val userAgent = item.userAgent
            if (userAgent != viewModel.currentUserAgent) {
                viewModel.userAgentEvent.emit(userAgent)
            }
        }
        e_2.g(viewModel.closeEvent)
    }

    val viewModel: AuthSettingsViewModel by viewModels {
        ViewModelFactory(this, 5)
    }

    private val binding by ViewInflater.viewBinding(this, FragmentAuthorizationSettingsBinding::class.java, 1)

    override fun setupViews() {
        binding.vgRoot.applyWindowInsets(InsetsListener)
        binding.toolbar.setOnBackClickListener(AuthSettingsClickListener(0, this))
        binding.btnLearnMore.setOnClickListener(AuthSettingsClickListener(1, this))
    }

    override fun observeViewModel(): Unit = with(viewModel) {
        observeState(uiState) { items ->
            items.forEach { item ->
                val radioButton = ViewInflater.inflate(
                    binding.rgUserAgents,
                    R.layout.widget_setting_user_agent_item,
                ) as RadioButton
                // The item id is the enum value's hashCode, so the radio group identifies each
                // button by that number.
                radioButton.id = item.id
                radioButton.text = getString(
                    when (item.userAgent) {
                        // Any UserAgent value not named in the branches below gets the minimal
                        // Instagram label.
                        UserAgent.INSTAGRAM -> R.string.settings_user_agent_instagram
                        UserAgent.CHROME_MOBILE -> R.string.settings_user_agent_google_chrome
                        UserAgent.NONE -> R.string.settings_user_agent_none
                        else -> R.string.settings_user_agent_instagram_minimal
                    }
                )
                radioButton.isChecked = item.checked
                radioButton.setOnCheckedChangeListener(CheckedChangeListener(1, this@AuthSettingsFragment, item))
                binding.rgUserAgents.addView(radioButton)
            }
        }
        observeEvent(navigationEvent) {
            // The !! throws if the fragment has no host activity when the event arrives.
            val host = hostActivity!!
            val url = requireContext().getString(R.string.auth_settings_extra_url_v2)
            val title: String? = getString(R.string.auth_settings_extra_title)
            val fragment = BrowserFragment()
            val arguments = M_2.g("ARG_URL", url)
            // Fragment.getString never returns null, so ARG_TITLE is always added despite the
            // nullable type.
            if (title != null) {
                arguments.putSerializable("ARG_TITLE", title)
            }
            fragment.arguments = arguments
            FragmentNavigator.navigate(host, fragment, true, 12)
        }
        // Passes the newly chosen agent to whatever listens on the parent fragment manager for
        // KEY_RESULT; it is emitted only when the selection changed.
        observeEvent(userAgentEvent) {
            parentFragmentManager.setFragmentResult(
                "KEY_RESULT",
                bundleOf("KEY_RESULT_SELECTED_USER_AGENT" to it),
            )
        }
        // The cast throws unless the host is a BaseViewModelActivity.
        observeEvent(closeEvent) {
            (hostActivity!! as BaseViewModelActivity).close()
        }
    }

    companion object
}
