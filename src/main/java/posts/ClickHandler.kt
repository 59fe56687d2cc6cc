/*
 * Routes view clicks through one listener class: kind picks a branch, and target and payload are
 * cast to the types that branch expects before it calls into them. A wrong pairing of kind with
 * target or payload fails with ClassCastException when the click happens, not when the handler is
 * built. Several branches unwrap a ModelItemHolder through model() and hand the result to a
 * callback, while others launch view-model work on viewModelScope, start a player activity or pass
 * the click on with the clicked view. Any kind not listed, including 12, 14 and negative values,
 * reaches the final branch.
 */
package posts

import android.content.Intent
import android.view.TextureView
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionsDialog
import app.actions.ActionsDialogListener
import app.bindingitem.ModelItemHolder
import app.common.DialogUtils
import app.general.GeneralItemAdapter
import app.host.HostFragment
import listitem.ItemAdapter
import app.itemlist.hooks.ItemAttachment
import app.itemlist.hooks.ItemClickHook
import app.itemlist.model.ItemHolderData
import app.items.ItemSelectCallback
import app.list.ListItemCallback
import app.media.presenter.MediaPresenter
import app.media.presenter.MediaSelectionFragment
import app.notifications.NotificationsClickLambda
import app.notifications.data.NotificationItem
import app.options.DialogOption
import post.PostItem
import app.profile.ProfileFragment
import app.profile.ProfileItemCallback
import app.selection.SelectableItem
import app.selection.SelectionAdapter
import app.text.TextAdapterDelegate
import app.time.TimeSelectionRunnable
import app.ui.ActionItem
import com.appodeal.ads.adapters.iab.unified.VideoPlayerActivity
import com.appodeal.ads.adapters.iab.unified.f_2
import com.appodeal.ads.utils.Log
import com.inmobi.media.W6_2
import com.inmobi.media.x7_2
import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import com.my.target.ib_2
import com.my.target.j8_2
import com.my.target.m8_2
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentMediaSelectionBinding
import com.vellator.instasave.databinding.FragmentProfileBinding
import com.vellator.instasave.databinding.ViewAppPlayerBinding
import com.vellator.instasave.view.video.AppPlayer
import io.sentry.util.i
import kotlinx.coroutines.launch

/**
 * kind is fixed at construction, so one instance always takes the same branch; target and payload
 * are held untyped and are checked only by the casts in onClick.
 */
class ClickHandler(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // view is nullable; only kinds 13 and 18 dereference it with !!, so those throw on a null
        // view, while 9, 20, 21 and the final branch pass it on as it is.
        when (kind) {
            0 -> {
                val adapter = target as PostAdapter
                val item = payload as PostItem
                // Kind 0 is what PostAdapter attaches to each row, with the adapter as target and
                // the bound PostItem as payload.
                adapter.onItemClick.invoke(item)
            }
            1 -> {
                val fragment = target as ProfileFragment
                val binding = payload as FragmentProfileBinding
                val viewModel = fragment.profileViewModel
                // The checkbox is read on the click, before launching, so the coroutine gets the
                // state at the moment of the click even if the box changes before it runs.
                val checked = binding.checkBox.isChecked
                viewModel.viewModelScope.launch {
                    viewModel.loadProfiles(checked)
                }
            }
            2 -> {
                val callback = target as ProfileItemCallback
                val item = payload as ModelItemHolder<*>
                callback.invoke(item.model())
            }
            3 -> {
                val fragment = target as MediaSelectionFragment
                val binding = payload as FragmentMediaSelectionBinding
                // viewModel is cast to MediaPresenter, so a fragment holding any other view model
                // type fails here.
                val presenter = fragment.viewModel as MediaPresenter
                val checked = binding.checkBox.isChecked
                presenter.viewModelScope.launch {
                    presenter.loadMedia(checked)
                }
            }
            4 -> {
                val item = target as SelectableItem
                val adapter = payload as SelectionAdapter
                // Clicking an item that is already selected does nothing; only an unselected item
                // reaches onItemClick.
                if (!item.isSelected) {
                    (adapter.onItemClick as (SelectableItem) -> Unit).invoke(item)
                }
            }
            5 -> {
                val callback = target as f_2
                val textureView = payload as TextureView
                Log.log("MediaView", "Video", "clicked")
                // These assignments run on every click of this kind, before the path check, even
                // when no activity ends up being started.
                f_2.v = callback
                callback.h = true
                // progress stays 0 unless e() returns true and the player exists and is playing;
                // in that case its current position becomes the seek point.
                var progress = 0
                if (callback.e()) {
                    val player = callback.m
                    if (player != null && player.isPlaying) {
                        callback.m?.let { progress = it.currentPosition }
                    }
                }
                // g() is called only after the position has been read.
                callback.g()
                val path = callback.b?.localUri?.path
                // Without a local file path no activity is started; with one, the path and seek
                // position go as extras, and FLAG_ACTIVITY_NEW_TASK lets a context that is not an
                // activity start it.
                if (path != null) {
                    val context = textureView.context
                    val intent = Intent(context, VideoPlayerActivity::class.java)
                    intent.putExtra("com.appodeal.ads.fileUri", path)
                    intent.putExtra("com.appodeal.ads.seekTo", progress)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            6 -> {
                val callback = target as ListItemCallback
                val item = payload as ModelItemHolder<*>
                callback.invoke(item.model())
            }
            7 -> {
                val dialog = target as ActionsDialog
                val option = payload as DialogOption
                // Every registered listener must be a HostFragment; each one gets its own
                // coroutine that calls onOptionSelected with the chosen option.
                val iterator = (dialog.listeners.value as ArrayList<*>).iterator()
                while (iterator.hasNext()) {
                    val fragment = iterator.next() as ActionsDialogListener as HostFragment
                    val viewModel = fragment.hostViewModel
                    viewModel.viewModelScope.launch {
                        viewModel.onOptionSelected(option)
                    }
                }
                // Dismissal follows once every coroutine has been launched and does not wait for
                // them to finish; allowing state loss avoids an exception when state is already
                // saved.
                dialog.dismissAllowingStateLoss()
            }
            8 -> {
                (target as (ActionItem) -> Unit).invoke(payload as ActionItem)
            }
            9 -> {
                x7_2.a(target as x7_2, payload as W6_2, view)
            }
            10 -> {
                // Kinds 10, 15, 16 and 19 run the same code: unwrap the holder's model and pass it
                // to the ItemSelectCallback.
                val callback = target as ItemSelectCallback
                val item = payload as ModelItemHolder<*>
                callback.invoke(item.model())
            }
            11 -> {
                AppPlayer.bindPlayer(target as ViewAppPlayerBinding, payload as AppPlayer)
            }
            13 -> {
                val viewHolder = target as RecyclerView.ViewHolder
                // payload must also implement ItemClickHook, since it is cast to that type when
                // the click is passed on.
                val attachment = payload as ItemAttachment
                // The click is dropped when the row has no ItemAdapter tag, when the holder has no
                // adapter position (-1, RecyclerView.NO_POSITION) or when there is no
                // ItemHolderData tag.
                val itemAdapter = viewHolder.itemView.getTag(R.id.item_holder_attachment) as? ItemAdapter
                if (itemAdapter != null) {
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition != -1) {
                        val data = viewHolder.itemView?.getTag(R.id.item_holder_data) as? ItemHolderData
                        if (data != null) {
                            (attachment as ItemClickHook).onClick(view!!, adapterPosition, itemAdapter, data)
                        }
                    }
                }
            }
            15 -> {
                val callback = target as ItemSelectCallback
                val holder = payload as ModelItemHolder<*>
                callback.invoke(holder.model())
            }
            16 -> {
                val callback = target as ItemSelectCallback
                val holder = payload as ModelItemHolder<*>
                callback.invoke(holder.model())
            }
            17 -> {
                val timeSelectionRunnable = target as TimeSelectionRunnable
                val item = payload as ModelItemHolder<*>
                timeSelectionRunnable.invoke(item.model())
            }
            18 -> {
                val generalItemAdapter = target as GeneralItemAdapter
                val holder = payload as ModelItemHolder<*>
                // The popup is anchored to the clicked view and shown at once; the menu resource
                // and the i(5, ...) listener are the same on every click of this kind.
                DialogUtils.createPopupMenu(view!!, 2131689474, true, i(5, generalItemAdapter, holder)).show()
            }
            19 -> {
                val callback = target as ItemSelectCallback
                val modelItemHolder = payload as ModelItemHolder<*>
                callback.invoke(modelItemHolder.model())
            }
            20 -> {
                (target as g_2).a(payload as MenuAction, view)
            }
            21 -> {
                (target as ib_2).a(payload as j8_2, view)
            }
            else -> {
                (target as m8_2).a(payload as j8_2, view)
            }
        }
    }
}
