package app.auth

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.action.ActionItem
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.session.UserAgent
import app.useragent.AgentSource
import auth.TokenProvider
import com.bumptech.glide.e_2
import com.vellator.instasave.R
import com.vellator.instasave.main.App
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import viewmodel.ViewModelBase

/**
 * The login screen's model: which user agent the WebView sends, the login page, the account shown,
 * and the session that a logged-in page leaves in the WebView's cookies. Its steps run in the
 * *Coroutine.kt functions beside it.
 */
class AuthorizationViewModel(val deps: AuthorizationState) : ViewModelBase() {

    val isLoading = StateHolder(false)
    val showLoginForm = StateHolder(false)
    val isUsernameLoading = StateHolder(false)
    val hasError = StateHolder(false)
    val usernameState = StateHolder("")
    val loginUrlState = StateHolder<String?>(null)

    val userAgentEvent = ValueEmitter<AgentSource>()
    val loginPageUrlEvent = ValueEmitter<String>()
    val openLoginEvent = ValueEmitter<String>()
    val errorEvent = ValueEmitter<String>()
    val finishEvent = ValueEmitter<Unit>()
    val profilePicEvent = ValueEmitter<Uri>()
    val showWarningEvent = ValueEmitter<Unit>()
    val hideWarningEvent = ValueEmitter<Unit>()
    val showLoginPageEvent = ValueEmitter<Unit>()
    val showProfilePicEvent = ValueEmitter<Unit>()
    val recreateWebViewEvent = ValueEmitter<Unit>()
    val headerAlphaEvent = ValueEmitter<Float>()

    /** Set when the account could not be shown; cleared before the next try. */
    val errorSignal = ResultChannel<Unit>()

    /** The page the WebView started last. */
    val currentUrl = AtomicReference<String?>(null)

    /** Load errors are reported once a run: a page's failing parts would each raise one. */
    var firstRun = true

    /** The account the login page's requests name. */
    var username: String? = null

    /** The agent picked in the settings; null leaves the remote config's. */
    var selectedAgent: UserAgent? = null
        set(value) {
            field = value
            deps.settings.setUserAgent(value)
        }

    /** The page the WebView opens on. */
    val loginUrl: String get() = deps.config.remoteConfig.getString("LOGIN_URL")

    init {
        viewModelScope.launch {
            openAuthorizationScreenCoroutine()
            fetchUsernameAndPicture()
            authorizationWarningCoroutine()
        }
    }

    fun loadSelectedAgent() {
        selectedAgent = deps.settings.getUserAgent()
    }

    fun loadUserAgent() {
        val source = when (selectedAgent) {
            null -> deps.config.getAgentSource()
            UserAgent.INSTAGRAM, UserAgent.INSTAGRAM_MINIMAL -> AgentSource.INSTAGRAM
            UserAgent.CHROME_MOBILE -> AgentSource.CHROME_MOBILE
            UserAgent.NONE -> AgentSource.NONE
        }
        userAgentEvent.emit(source)
    }

    fun showLoginPage() {
        e_2.g(hideWarningEvent)
        showLoginForm.setValue(true)
        e_2.g(showLoginPageEvent)
        loginPageUrlEvent.emit(loginUrl)
    }

    suspend fun checkAuthorization() = checkAuthorizationCoroutine()

    suspend fun selectUserAgent(agent: UserAgent) = saveSessionCoroutine(agent)

    suspend fun saveRequestToken(requestToken: String) = saveRequestTokenCoroutine(requestToken)

    suspend fun saveWebDeviceId(deviceId: String) = saveWebDeviceIdCoroutine(deviceId)

    /** The account: the name the login named, else the stored one, and its stored picture. */
    suspend fun fetchUsernameAndPicture() {
        isUsernameLoading.setValue(true)
        usernameState.setValue(username ?: deps.settings.currentUsername().orEmpty())
        val pictureUrl = deps.settings.storage.sharedPreferences.getString("KEY_PROFILE_PIC_URL", null)
        if (!pictureUrl.isNullOrEmpty()) {
            val file = androidx.appcompat.app.a_2.y(App.instance, pictureUrl)
            if (file.exists()) profilePicEvent.emit(Uri.fromFile(file)) else errorSignal.send(Unit)
        }
        isUsernameLoading.setValue(false)
    }

    /**
     * A logged-in page has started: once the WebView's cookie passes the check it is stored, with
     * the account's name, and the screen closes.
     */
    suspend fun setupAfterAuth() {
        isLoading.setValue(true)
        authorizationPollingCoroutine()
        isLoading.setValue(false)
        if (TokenProvider.isAuthorized()) {
            username?.let { deps.settings.storage.putString(it, "KEY_USERNAME") }
            TokenProvider.authStateFlow().emit(true)
            e_2.g(finishEvent)
        }
    }

    /** Back steps out of the pages the login opened (to a fresh login page), else closes. */
    fun navigate(canGoBack: Boolean) {
        if (!canGoBack) {
            e_2.g(finishEvent)
            return
        }
        e_2.g(recreateWebViewEvent)
        loadUserAgent()
        showLoginPage()
    }

    fun onRefresh() {
        viewModelScope.launch { actionDispatchCoroutine(ActionItem.REFRESH) }
    }

    /** Checks whether the WebView already holds a logged-in cookie; if not, the login page loads again. */
    fun onAuthByCookieRequired() {
        firstRun = true
        hasError.setValue(false)
        viewModelScope.launch {
            setupAfterAuth()
            if (!TokenProvider.isAuthorized()) showLoginPage()
        }
    }

    /** Opens the login page afresh, past the warning. */
    fun onOpenLoginClick() {
        e_2.g(hideWarningEvent)
        showLoginForm.setValue(true)
        openLoginEvent.emit(loginUrl)
    }

    fun onUserClick(username: String?) {
        if (username != null) usernameState.setValue(username)
    }

    fun onWebError(code: Int?, message: String?) = reportError(message ?: code.toString())

    fun onHttpError(statusCode: Int?) =
        reportError(App.instance.getString(R.string.authorization_error_http, statusCode ?: 0))

    fun onSslError() = reportError(App.instance.getString(R.string.authorization_error_ssl))

    private fun reportError(message: String) {
        firstRun = false
        hasError.setValue(true)
        errorEvent.emit(message)
    }
}

/** The screen's view model under the name its WebView client asks for. */
fun TermsScreen.getViewModel() = viewModel
