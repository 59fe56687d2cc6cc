package mvp

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A screen's presenter: it holds the view and the repository (the state holder) it reads, and
 * binds the view from them once the views exist. Its coroutines run on the main thread.
 */
abstract class FragmentViewModel<V, R>(val view: V, val repository: R) : CoroutineScope {

    // The presenters reach the view and the repository under these names too.
    val fragment: V get() = view
    val holder: R get() = repository

    /** The view while its views exist: set by start, cleared when they are destroyed. */
    val liveData = MutableLiveData<Any?>()

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** Called once the views exist. */
    fun start() {
        liveData.value = view
        initState()
        updateView()
    }

    open fun initState() {}

    open fun updateView() {}
}
