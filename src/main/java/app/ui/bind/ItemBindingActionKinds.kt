/*
 * Binds RecyclerView rows of the media selection, media viewer, welcome theme grid, downloads and
 * profile overview lists through one lambda class that holds four untyped values and a kind. A
 * caller builds an ItemBindingAction with the values its kind expects and passes it as a bind
 * callback; invoke then dispatches on kind to one private method, which casts the values back. For
 * every kind except 8, the argument is the payload list of the bind, and an empty list marks a
 * full bind; kind 8 receives the view holder itself. The instance keeps no state between calls
 * beyond the captured values.
 */
package app.ui.bind

import androidx.recyclerview.widget.GridLayoutManager
import app.downloads.ui.ErrorItemBinder
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ItemDownloadsDeletedBinding
import com.vellator.instasave.databinding.ItemDownloadsDownloadedBinding
import com.vellator.instasave.databinding.ItemDownloadsErrorBinding
import downloadactions.DownloadItemAction
import downloadclicks.ActionButtonClick
import downloadclicks.ItemClick
import downloadmodels.DeletedDownloadItem
import itemactions.ItemActions
import java.io.File
import media.DownloadedItem
import media.subtitle
import media.title
import com.vellator.instasave.databinding.ItemOverviewProfileBinding
import clickcallbacks.ItemClickCallback
import common.AppUtils
import longclicks.ProfileLongClickListener
import overviewmodels.ProfileHistoryItem
import overviewmodels.ProfileItem
import payloads.Payloads
import profileactions.ProfileClickHandler
import profileactions.ProfileLongClickHandler
import clicklisteners.ClickAction
import com.vellator.instasave.databinding.ItemMediaSelectionBinding
import com.vellator.instasave.databinding.ItemMediaViewerAudioBinding
import app.main.SelectionCallback
import app.media.page.MediaPage
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import com.vellator.instasave.databinding.ItemWelcomeThemeBinding
import delegates.ModelItemViewHolder
import gridspacing.GridSpacingDecoration
import kotlin.jvm.internal.Lambda
import themeadapter.ThemeAdapter
import viewermodels.AudioViewerItem
import viewermodels.VideoViewerItem
import viewermodels.ViewerItem
import viewerui.ViewerItemListener
import welcomemodels.ThemeListItem
import welcometheme.ThemeItemClickHandler
import welcometheme.ThemeSelectionListener

/**
 * Shared one-argument lambda; [kind] selects which item or view binding it performs
 * with the four captured values. The kinds in the build; the others wait in ItemBindingAction.kt.
 */
class ItemBindingAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Reorders its arguments into the slots bindWelcomeThemes reads: listener first, holder
     * second, binding third and click handler fourth, with kind fixed at 5.
     */
    constructor(
        listener: ThemeSelectionListener,
        binding: ItemWelcomeThemeBinding,
        holder: ModelItemViewHolder,
        clickHandler: ThemeItemClickHandler
    ) : this(listener, holder, binding, clickHandler, 5)

    /**
     * Each kind casts the four captured values to different types, so a kind paired with the wrong
     * values throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        // Kinds 0, 3 to 8, 25 and 26 are handled; any other kind, such as 1, throws
        // IllegalArgumentException on its first call rather than at construction.
        return when (kind) {
            0 -> bindMediaSelection(p1)
            3 -> bindAudioItem(p1)
            4 -> bindVideoItem(p1)
            5 -> bindWelcomeThemes(p1)
            6 -> bindDeletedItem(p1)
            7 -> bindDownloadedItem(p1)
            8 -> setupErrorItem(p1)
            25 -> bindProfile(p1)
            26 -> bindProfileHistory(p1)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    /**
     * Kind 0 expects the selection binding first, the holder whose item is a MediaPage second and
     * a SelectionCallback third.
     */
    private fun bindMediaSelection(p1: Any?): Any {
        val binding = first as ItemMediaSelectionBinding
        val checkBox = binding.checkBox
        val holder = second as ModelItemViewHolder
        val page = holder.item as MediaPage
        // An empty payload list means a full bind, which loads the preview over the shimmer.
        if ((p1 as List<*>).isEmpty()) {
            // Prefers the page's preview URL and falls back to the first resource's URL. For
            // example, previewUrl null with resources [a, b] picks a's URL, and no preview with an
            // empty resource list skips the call.
            val url = page.media.previewUrl ?: page.media.resources.firstOrNull()?.url
            if (url != null) {
                androidx.appcompat.app.a_2.L(binding.imageFirst, url, R.drawable.ic_post_placeholder, null)
            }
        }
        // The listener is set after the box shows the page's choice, so only a tap calls back.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = page.isSelected
        val callback = third as SelectionCallback
        // The position is read when the box is tapped, not when it was bound, so a row that has
        // moved since binding reports where it is now.
        checkBox.setOnCheckedChangeListener { _, isChecked -> callback.onSelected(holder.bindingAdapterPosition, isChecked) }
        return Unit
    }

    /**
     * Kind 3 expects the audio binding first, the holder second, a ViewerItemListener third and
     * the ViewerItem handed to that listener fourth.
     */
    private fun bindAudioItem(p1: Any?): Any {
        val list = p1 as List<*>
        val empty = list.isEmpty()
        val binding = first as ItemMediaViewerAudioBinding
        val holder = second as ModelItemViewHolder
        // Only a full bind sets the player's source and cover and notifies the listener; a bind
        // with payloads only refreshes visibility, so setMedia is not called again.
        if (empty) {
            binding.playerView.setMedia(
                (holder.item as AudioViewerItem).source,
                (holder.item as AudioViewerItem).cover
            )
            (third as ViewerItemListener).invoke(fourth as ViewerItem)
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden item takes no space in the list.
        binding.root.visibility = if ((holder.item as AudioViewerItem).isVisible) 0 else 8
        return Unit
    }

    /**
     * Kind 4 mirrors kind 3 with the video binding, handing the player the item's preview instead
     * of a cover.
     */
    private fun bindVideoItem(p1: Any?): Any {
        val list = p1 as List<*>
        val empty = list.isEmpty()
        val binding = first as ItemMediaViewerVideoBinding
        val holder = second as ModelItemViewHolder
        if (empty) {
            binding.playerView.setMedia(
                (holder.item as VideoViewerItem).source,
                (holder.item as VideoViewerItem).preview
            )
            (third as ViewerItemListener).invoke(fourth as ViewerItem)
        }
        binding.root.visibility = if ((holder.item as VideoViewerItem).isVisible) 0 else 8
        return Unit
    }

    /**
     * The payload argument is ignored: every call builds a new ThemeAdapter and sets up the grid
     * again.
     */
    private fun bindWelcomeThemes(p1: Any?): Any {
        val listener = first as ThemeSelectionListener
        val adapter = ThemeAdapter(listener)
        val binding = third as ItemWelcomeThemeBinding
        val recyclerView = binding.recyclerView
        // The layout manager and the spacing decoration are both given 5 as the span count.
        val manager = GridLayoutManager(recyclerView.context, 5)
        val dimensionPixelSize = recyclerView.resources.getDimensionPixelSize(R.dimen.theme_grid_spacing)
        recyclerView.addItemDecoration(GridSpacingDecoration(5, dimensionPixelSize, false))
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // The adapter's items are replaced by the ThemeListItem's themes, and the whole grid is
        // redrawn.
        adapter.items = ((second as ModelItemViewHolder).item as ThemeListItem).themes
        adapter.notifyDataSetChanged()
        val clickHandler = fourth as ThemeItemClickHandler
        val rootClick = ClickAction(clickHandler, 23)
        binding.root.setOnClickListener(rootClick)
        return Unit
    }

    /**
     * Kind 6 expects the deleted-row binding first, the holder second, the action for the button
     * third and the action for the whole row fourth.
     */
    private fun bindDeletedItem(p1: Any?): Any {
        val binding = first as ItemDownloadsDeletedBinding
        val title = binding.title
        val holder = second as ModelItemViewHolder
        title.setText((holder.item as DeletedDownloadItem).title)
        val subtitleText = (holder.item as DeletedDownloadItem).subtitle
        val subtitle = binding.subtitle
        subtitle.setText(subtitleText)
        val currentSubtitle = (holder.item as DeletedDownloadItem).subtitle
        // The subtitle is shown only when it has text; null or an empty string hides it with GONE.
        subtitle.visibility = if (currentSubtitle != null && currentSubtitle.length != 0) 0 else 8
        val buttonAction = third as DownloadItemAction
        // The click objects take the holder rather than its item, and the trailing 0 here differs
        // from the 1 a downloaded row passes.
        binding.actionButton.setOnClickListener(ActionButtonClick(buttonAction, holder, 0))
        val itemAction = fourth as DownloadItemAction
        binding.root.setOnClickListener(ItemClick(itemAction, holder, 0))
        return Unit
    }

    private fun bindDownloadedItem(p1: Any?): Any {
        val holder = second as ModelItemViewHolder
        val thumbnailPath = (holder.item as DownloadedItem).thumbnailPath
        val binding = first as ItemDownloadsDownloadedBinding
        val thumbnail = binding.thumbnail
        // With no thumbnail path the image is cleared, so a recycled view does not keep the
        // previous row's picture.
        if (thumbnailPath != null) {
            androidx.appcompat.app.a_2.I(thumbnail, File(thumbnailPath), null, null)
        } else {
            thumbnail.setImageDrawable(null)
        }
        binding.title.setText((holder.item as DownloadedItem).title)
        val subtitleText = (holder.item as DownloadedItem).subtitle
        val subtitle = binding.subtitle
        subtitle.setText(subtitleText)
        val currentSubtitle = (holder.item as DownloadedItem).subtitle
        // Same rule as the deleted row with the condition written the other way round: null or
        // empty gives GONE.
        subtitle.visibility = if (currentSubtitle == null || currentSubtitle.length == 0) 8 else 0
        val buttonAction = third as DownloadItemAction
        binding.actionButton.setOnClickListener(ActionButtonClick(buttonAction, holder, 1))
        val itemAction = fourth as DownloadItemAction
        binding.root.setOnClickListener(ItemClick(itemAction, holder, 1))
        return Unit
    }

    private fun setupErrorItem(p1: Any?): Any {
        // Unlike the other kinds, p1 here is the view holder, and the binding is created from its
        // existing item view.
        val holder = p1 as ModelItemViewHolder
        val binding = ItemDownloadsErrorBinding.bind(holder.itemView)
        val actions = first as ItemActions
        val primaryAction = second as DownloadItemAction
        val secondaryAction = third as DownloadItemAction
        val itemAction = fourth as DownloadItemAction
        // first supplies the ItemActions, and second to fourth supply the three DownloadItemAction
        // values, all handed to ErrorItemBinder together with the holder and binding.
        holder.bind(ErrorItemBinder(binding, holder, actions, primaryAction, secondaryAction, itemAction, 0))
        holder.onViewRecycled(io.sentry.android.replay.video.d_2(binding, 8))
        return Unit
    }

    private fun bindProfile(p1: Any?): Any {
        val list = p1 as List<*>
        // Each part of the row is refreshed only when its payload key is in the list, so a change
        // to the username alone leaves the avatar untouched.
        val pictureChanged = Payloads.contains("PAYLOAD_PICTURE_URL", list)
        val binding = first as ItemOverviewProfileBinding
        val holder = second as ModelItemViewHolder
        if (pictureChanged) {
            val avatar = binding.avatar
            // The placeholder is set first, so a recycled row's earlier avatar is replaced before
            // the new URL is handed on.
            avatar.setImageResource(R.drawable.ic_post_placeholder)
            androidx.appcompat.app.a_2.J(avatar, (holder.item as ProfileItem).pictureUrl)
        }
        if (Payloads.contains("PAYLOAD_USERNAME", list)) {
            val username = binding.username
            username.setText((holder.item as ProfileItem).username)
            // The username view is made visible whenever its text is set.
            username.visibility = 0
        }
        if (Payloads.contains("PAYLOAD_IS_DELETE_MODE", list)) {
            binding.deleteIcon.visibility = if ((holder.item as ProfileItem).isDeleteMode) 0 else 8
        }
        val root = binding.root
        val clickHandler = third as ProfileClickHandler
        // Click and long-click listeners are set on every call, whatever the payloads, replacing
        // any set before; the profile row uses click kind 15 and long-click kind 0.
        AppUtils.setClickListener(root, 0L, ItemClickCallback(15, clickHandler, holder), 3)
        val longClickHandler = fourth as ProfileLongClickHandler
        root.setOnLongClickListener(ProfileLongClickListener(longClickHandler, 0))
        return Unit
    }

    /**
     * Kind 26 repeats kind 25 for a ProfileHistoryItem; only the click kind 16 and the long-click
     * kind 1 differ.
     */
    private fun bindProfileHistory(p1: Any?): Any {
        val list = p1 as List<*>
        val pictureChanged = Payloads.contains("PAYLOAD_PICTURE_URL", list)
        val binding = first as ItemOverviewProfileBinding
        val holder = second as ModelItemViewHolder
        if (pictureChanged) {
            val avatar = binding.avatar
            avatar.setImageResource(R.drawable.ic_post_placeholder)
            androidx.appcompat.app.a_2.J(avatar, (holder.item as ProfileHistoryItem).pictureUrl)
        }
        if (Payloads.contains("PAYLOAD_USERNAME", list)) {
            val username = binding.username
            username.setText((holder.item as ProfileHistoryItem).username)
            username.visibility = 0
        }
        if (Payloads.contains("PAYLOAD_IS_DELETE_MODE", list)) {
            // Same result as kind 25 with the condition inverted: delete mode shows the icon, and
            // otherwise it is GONE.
            binding.deleteIcon.visibility = if (!(holder.item as ProfileHistoryItem).isDeleteMode) 8 else 0
        }
        val root = binding.root
        val clickHandler = third as ProfileClickHandler
        AppUtils.setClickListener(root, 0L, ItemClickCallback(16, clickHandler, holder), 3)
        val longClickHandler = fourth as ProfileLongClickHandler
        root.setOnLongClickListener(ProfileLongClickListener(longClickHandler, 1))
        return Unit
    }
}
