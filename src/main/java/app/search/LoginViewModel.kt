/*
 * Runs a user search: search waits a second, calls the unauthenticated fetch, and then either
 * publishes list items through listState or sends a dialog model through resultEvent. Starting a
 * new search cancels the previous job, and loadingState is switched on and off around each search.
 * From construction on, login states from TokenProvider are passed as loginEvent or logoutEvent to
 * e_2.g for as long as viewModelScope lives.
 */
package app.search

import app.auth2.RequestManager
import com.vellator.instasave.R
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.livedata.ResultChannel
import app.sessions.SessionManager
import androidx.lifecycle.viewModelScope
import auth.LoginState
import auth.TokenProvider
import dialog.DialogModel
import users.SearchUsers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import apiresult.ErrorResult
import apiresult.ErrorType
import apiresult.SuccessResult
import listing.ListItem
import network.NetworkErrorDialogFactory
import provider.ResourceProvider
import ui.ActionItem
import ui.ErrorMessage
import viewmodel.ViewModelBase

class LoginViewModel(
    internal val sessionManager: SessionManager,
    private val api: RequestManager,
    private val resources: ResourceProvider
) : ViewModelBase() {
    /**
     * Holds the running search coroutine so the next search can cancel it first.
     */
    private var job: Job? = null
    internal var busy = false
    private val repository = TokenProvider
    val loginEvent = ValueEmitter()
    val logoutEvent = ValueEmitter()
    /**
     * Null until the first search; after that, true while a search runs and false once it ends.
     */
    val loadingState = StateHolder<Boolean?>(null)
    val listState = StateHolder<List<ListItem>?>(null)
    /**
     * Carries the dialog models for failures and empty results, and is cleared at the start of
     * every search.
     */
    val resultEvent = ResultChannel<Any?>()
    val clickEvent = ValueEmitter()
    val openEvent = ValueEmitter()
    val refreshEvent = ValueEmitter()
    val closeEvent = ValueEmitter()
    val networkMessage = ValueEmitter()
    val errorEvent = ValueEmitter()
    internal var lastQuery = ""

    init {
        viewModelScope.launch { collectSessionStates(this) }
    }

    /**
     * Network errors get a dialog from NetworkErrorDialogFactory. Any other error gets a generic
     * error dialog that offers AUTHORIZATION only when TokenProvider reports no authorization, and
     * no actions otherwise.
     */
    private suspend fun handleFailure(result: ErrorResult) {
        if (result.type == ErrorType.NETWORK_ERROR) {
            val dialog = NetworkErrorDialogFactory().create(result)
            resultEvent.send(dialog)
        } else {
            val title = resources.context.getString(R.string.error)
            val text = resources.context.getString(R.string.something_went_wrong_try_again)
            val errorMessage = ErrorMessage(text)
            val actions = buildList {
                val authorized = repository.isAuthorized()
                if (!authorized) {
                    add(ActionItem.AUTHORIZATION)
                }
            }
            val model = DialogModel(title, errorMessage, actions)
            resultEvent.send(model)
        }
    }

    /**
     * An empty user list counts as an error and sends a generic dialog. listState then keeps the
     * empty list that search set.
     */
    private suspend fun showResults(result: SearchUsers) {
        val items = result.users
            .map { item ->
                ListItem(
                    item.id,
                    item.username,
                    item.fullUsername,
                    item.profilePicUrl
                )
            }
        if (items.isEmpty()) {
            val title = resources.context.getString(R.string.error)
            val text = resources.context.getString(R.string.something_went_wrong_try_again)
            val errorMessage = ErrorMessage(text)
            val model = DialogModel(title, errorMessage, emptyList())
            resultEvent.send(model)
        } else {
            listState.value = items
        }
    }

    private suspend fun collectSessionStates(scope: CoroutineScope) {
        repository.profileStates().onEach {
            when (it) {
                LoginState.LOGGED_IN -> com.bumptech.glide.e_2.g(loginEvent)
                LoginState.LOGGED_OUT -> com.bumptech.glide.e_2.g(logoutEvent)
            }
        }.launchIn(scope)
    }

    fun search(query: String) {
        lastQuery = query
        job?.cancel(null)
        job = viewModelScope.launch {
            // Writes true only when loading is not already shown, for example when a new search
            // starts while the previous one is still loading.
            if (loadingState.state.value != true) {
                loadingState.value = true
            }
            // Drops the previous query's items and pending results, so stale output is not visible
            // during the wait.
            listState.value = emptyList()
            resultEvent.clear()
            // An empty query ends the search with an empty list and sends no request.
            if (query.isEmpty()) {
                loadingState.value = false
                return@launch
            }
            // Debounce: wait before querying so a newer search can cancel this one
            delay(1000)
            if (!isActive) {
                loadingState.value = false
                return@launch
            }
            // Typing "ab" and then "abc" within one second cancels the first job during its wait,
            // so only "abc" reaches this fetch.
            val result = api.fetchUnauth(query)
            when (result) {
                is SuccessResult -> {
                    showResults(result.value as SearchUsers)
                }
                is ErrorResult -> {
                    handleFailure(result)
                }
                else -> {}
            }
            // Reached after success, after failure and for any other result type.
            loadingState.value = false
        }
    }
}
