/*
 * Routes clicks from many views through one View.OnClickListener, choosing the work by an integer
 * kind fixed at construction. Each kind casts target and payload to its own types, then hands the
 * row's model to a callback, or, for kind 1, reloads the profile screen's profiles in its view
 * model's scope. A kind with no branch does nothing.
 */
package posts

import android.view.View
import androidx.lifecycle.viewModelScope
import app.download.ProfileActionHandler2
import app.download.ProfileFragment
import com.vellator.instasave.databinding.FragmentProfileBinding
import kotlinx.coroutines.launch
import post.PostItem
import app.bindingitem.ModelItemHolder
import app.notifications.NotificationsClickLambda
import app.notifications.data.NotificationItem
import app.text.TextAdapterDelegate
import selection.ItemSelectCallback

/**
 * One listener for many click kinds. target and payload must have the types that kind casts them
 * to, or onClick throws ClassCastException. The kinds in the build; the others wait in
 * ClickHandler.kt.
 */
class ClickHandler(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // The casts run only inside the matching branch, so a wrong pairing of target and payload
        // fails on the first click, not when the listener is made.
        when (kind) {
            0 -> {
                val adapter = target as PostAdapter
                val item = payload as PostItem
                adapter.onItemClick.invoke(item)
            }
            1 -> {
                val fragment = target as ProfileFragment
                val binding = payload as FragmentProfileBinding
                val viewModel = fragment.profileViewModel
                // The box is read before launching, so the load takes its state at the click, not
                // when the coroutine runs.
                val checked = binding.checkBox.isChecked
                viewModel.viewModelScope.launch {
                    viewModel.loadProfiles(checked)
                }
            }
            2 -> {
                val callback = target as ProfileActionHandler2
                val item = payload as ModelItemHolder
                callback.invoke(item.model())
            }
            10 -> {
                val callback = target as ItemSelectCallback
                val item = payload as ModelItemHolder
                callback.invoke(item.model())
            }
            12 -> {
                val callback = target as NotificationsClickLambda
                val holder = payload as ModelItemHolder
                val id = (holder.model() as NotificationItem).id
                // The notice must have a button link, since its id is that link.
                callback.invoke(id!!)
            }
            14 -> {
                val textAdapterDelegate = target as TextAdapterDelegate
                val holder = payload as ModelItemHolder
                textAdapterDelegate.invoke(holder.model())
            }
        }
    }
}
