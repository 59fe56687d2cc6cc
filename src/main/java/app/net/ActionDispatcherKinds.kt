package app.net

import androidx.lifecycle.viewModelScope
import app.bindingitem.ModelItemHolder
import app.download.ProfileActionHandler2
import app.media2.ProfilePageFragment
import app.model2.ProfileDownloadMode
import app.profile.BindingAction
import com.vellator.instasave.databinding.ItemProfileHighlightBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * One callback class shared by several call sites; kind selects the behaviour. The kinds of the
 * profile screen; ActionDispatcher.kt, left out of the build, holds the others.
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        21 -> {
            val downloadMode = target as ProfileDownloadMode
            val fragment = p1 as ProfilePageFragment<*>
            val viewModel = fragment.viewModel
            // The mode runs in viewModelScope, so it is cancelled when the view model is
            // cleared; invoke returns at once.
            viewModel.viewModelScope.launch { viewModel.loadItems(downloadMode, viewModel.isPaused) }
            Unit
        }
        23 -> {
            val holder = p1 as ModelItemHolder
            val binding = ItemProfileHighlightBinding.bind(holder.itemView)
            // The highlight's row binds its cover and title, and its click opens it.
            holder.bind(BindingAction(binding, holder, target as ProfileActionHandler2, 0))
            Unit
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
