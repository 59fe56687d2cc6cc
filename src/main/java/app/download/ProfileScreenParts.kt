package app.download

import action.ActionItem
import android.view.Menu
import android.view.View
import com.vellator.instasave.R
import com.vellator.instasave.view.toolbar.ToolbarMenu
import android.view.WindowInsets
import androidx.core.view.isVisible
import app.analytics.NetworkAnalyticsLogger
import app.fragment.BaseViewModelFragment
import app.livedata.ResultChannel
import app.observe.observeEvent
import com.google.android.exoplayer2.Player
import database.DatabaseHolder
import insets.InsetsUtils
import insets.ViewAttributes
import insets.ViewExtras

// The profile screen's view model and handlers under the names the screen and its parts use.
typealias ProfileViewModel = DownloadViewModel

typealias ProfileEventHandler = ProfileActionHandler2

// The highlight row's click: ProfileActionHandler2's kind 0.
typealias ProfileCallback = ProfileActionHandler2

typealias FactoryViewModel = ViewModelFactory

// The picture dialog's choices: the stories when the profile has one, the profile picture.
typealias PrivateAccountCoroutine = NavigateToDownloadsCoroutine

typealias CancelRequestCoroutine = OpenProfileRequester

// The download mode tip's button turns the tip off.
typealias ShareCoroutine = DownloadModeTipSaver

/** The download of the chosen media, once saving is allowed. */
internal class StartDownloadCoroutine(private val viewModel: ProfileViewModel) {
    suspend operator fun invoke() = viewModel.loadDownloadLists()
}

/** The profile screen's errors: each is shown once, as it comes. */
fun <T> BaseViewModelFragment<*>.collectErrors(errors: ResultChannel<T>, onError: (T) -> Any?) = observeEvent(errors, onError)

/**
 * The profile screen's lazy parts: 0 the highlights' row adapter, 3 the storage permission gate,
 * 6 the error panel's handler.
 */
class ProfileFragmentLazyInit(private val fragment: ProfileFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ScreenActionProvider(fragment, 0)()
        3 -> app.startup.StoragePermissionHelper()
        else -> errors.ErrorDialogHandler(fragment, 1)
    }
}

/** The profile screen's shared services. */
enum class ProfileSingletons : () -> Any {
    ANALYTICS_LOGGER {
        override fun invoke(): Any = NetworkAnalyticsLogger
    },
    DOWNLOAD_MANAGER {
        override fun invoke(): Any = DatabaseHolder()
    },
}

/** The header's video: once it has played to its end, it goes. */
class EndedVideoListener(private val fragment: ProfileFragment, private val kind: Int) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) fragment.binding.playerView.isVisible = false
    }
}

/** The toolbar keeps clear of the status bar. */
class ProfileInsetsListener(private val binding: Any?, private val kind: Int) : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {
    override fun invoke(view: View, insets: WindowInsets, padding: ViewExtras, margins: ViewAttributes) {
        view.setPadding(padding.left, padding.top + InsetsUtils.topInset(insets), padding.right, padding.bottom)
    }
}

/** The download mode's bar keeps clear of the navigation bar. */
enum class ProfileInsetsHandlers : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {
    BOTTOM_BAR {
        override fun invoke(view: View, insets: WindowInsets, padding: ViewExtras, margins: ViewAttributes) {
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom + InsetsUtils.bottomInset(insets))
        }
    },
}

/** The toolbar's menu of the profile screen: each entry goes to the screen's menu handler (kind 6). */
class ProfileMenu(private val fragment: ProfileFragment) : ToolbarMenu {
    override fun fill(menu: Menu) {
        ENTRIES.forEachIndexed { order, (action, title) ->
            menu.add(Menu.NONE, Menu.NONE, order, title).setOnMenuItemClickListener {
                ProfileEventHandler(fragment, 6)(action)
                true
            }
        }
    }

    private companion object {
        val ENTRIES = listOf(
            ActionItem.SEE_TIP to R.string.profile_menu_open_app,
            ActionItem.SELECT_ALL to R.string.profile_menu_reload,
            ActionItem.DOWNLOAD_IGNORED to R.string.profile_menu_tip,
            ActionItem.SHARE to R.string.profile_menu_browser,
            ActionItem.EDIT_ALBUMS to R.string.profile_menu_check,
            ActionItem.FROM_NETWORK to R.string.profile_menu_login,
            ActionItem.DOWNLOAD_TYPE to R.string.profile_menu_switch_account,
        )
    }
}
