package posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.a_2
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.common.MediaType
import app.dispatch2.LambdaDispatcher
import app.items.ItemSelectCallback
import post.PostItem
import app.util.Payloads
import app.views.ViewInflater
import app.wrapper.CaptionFilter
import com.vellator.instasave.databinding.ItemMainPostBinding
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import paging.AsyncPagingDiffer
import paging.LoadStateSnapshot
import paging.PlaceholderList
import paging.PlaceholderSnapshot
import paging.SnapshotAccess
import paging.ViewportProvider

@Suppress("UNCHECKED_CAST")
class PostAdapter(onItemClick: ItemSelectCallback) : RecyclerView.Adapter<PostViewHolder>() {
    var policyLocked = false
    val pager: AsyncPagingDiffer<Any>
    val loadStateFlow: Flow<*>
    val onItemClick: ItemSelectCallback

    init {
        val mainDispatcher = Dispatchers.Main
        pager = AsyncPagingDiffer<Any>(
            AdapterListUpdateCallback(this),
            mainDispatcher,
            Dispatchers.Default
        )
        // Calls super directly, so policyLocked stays false for this default. With PREVENT,
        // RecyclerView holds back restoring scroll state until the policy is changed.
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(LambdaDispatcher(this, 3))
        val childListener = ViewportProvider(this)
        val parentListener = pager.parentListenerRef
        // The internal listener is registered at most once. The current snapshot is replayed so a
        // state emitted before registration is not missed.
        if (parentListener.get() == null) {
            val outer = pager.internalListener
            parentListener.set(outer)
            val collection = pager.presenter.loadStateCollection
            (collection.c as CopyOnWriteArrayList<Any?>).add(outer)
            val current = (collection.d as MutableStateFlow<*>).value as LoadStateSnapshot?
            if (current != null) {
                outer.invoke(current)
            }
        }
        pager.childListeners.add(childListener)
        loadStateFlow = pager.loadStateFlow
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): PostViewHolder {
        return PostViewHolder(this, ItemMainPostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        val adapter = pager
        // A snapshot, when present, takes precedence over the page store for the count.
        val wrapper = adapter.snapshotRef.get() as PlaceholderSnapshot?
        return if (wrapper != null) {
            (wrapper as PlaceholderList).size()
        } else {
            adapter.presenter.pageStore.size()
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val adapter = pager
        val inGetItem = adapter.inGetItem
        val single = try {
            // The flag is cleared in finally even if the lookup throws. The accessed position is
            // recorded before the item is fetched.
            inGetItem.update { true }
            adapter.lastAccessedIndex = position
            val wrapper = adapter.snapshotRef.get() as PlaceholderSnapshot?
            if (wrapper != null) {
                SnapshotAccess.itemAt(wrapper, position)
            } else {
                adapter.presenter.getItem(position)
            }
        } finally {
            inGetItem.update { false }
        }
        (single as PostItem?)?.let { postItem ->
            val containsThumbnailUpdate = Payloads.hasPayload("KEY_THUMBNAIL_PATH", payloads)
            val binding = holder.binding
            var resource: Int? = null
            // The thumbnail is reloaded only for a thumbnail payload. Without a path it falls back
            // to the default image.
            if (containsThumbnailUpdate) {
                postItem.thumbnailPath?.let {
                    a_2.I(binding.thumbnail, File(it), 2131231184, CaptionFilter(holder, 7))
                } ?: binding.thumbnail.setImageResource(2131231184)
            }
            val thumbnail = binding.thumbnail
            // The scale is reset for other types because holders are recycled.
            if (postItem.postType == MediaType.EFFECT) {
                thumbnail.scaleX = 1.1f
                thumbnail.scaleY = 1.1f
            } else {
                thumbnail.scaleX = 1.0f
                thumbnail.scaleY = 1.0f
            }
            when (postItem.postType.ordinal) {
                // Ordinals 0 and 6 leave resource null, so the previous icon is kept. Any ordinal
                // above 6 throws.
                0, 6 -> {
                }
                1 -> {
                    resource = 2131231415
                }
                2 -> {
                    resource = 2131231340
                }
                3 -> {
                    resource = 2131231423
                }
                4 -> {
                    resource = 2131231360
                }
                5 -> {
                    resource = 2131231351
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val postTypeIcon = binding.postTypeIcon
            if (resource != null) {
                postTypeIcon.setImageResource(resource.toInt())
            }
            postTypeIcon.visibility = if (postItem.isPostTypeVisible) View.VISIBLE else View.GONE
            val countText = binding.countText
            val root = binding.root
            // The text is only filled when it will be shown.
            if (postItem.isDoneVisible) {
                countText.text = root.context.getString(2131952161, Integer.valueOf(postItem.countAllMedia), Integer.valueOf(postItem.postTypeCode))
            }
            countText.visibility = if (postItem.isDoneVisible) View.VISIBLE else View.GONE
            binding.progressView.visibility = if (postItem.isProgressVisible) View.VISIBLE else View.GONE
            binding.errorView.visibility = if (postItem.isErrorVisible) View.VISIBLE else View.GONE
            binding.cancelView.visibility = if (postItem.isCancelVisible) View.VISIBLE else View.GONE
            ViewInflater.setDebouncedClick(root, listener = ClickHandler(0, holder.postAdapter, postItem))
        }
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        // Always throws; ids are never stable for this adapter.
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Binding is done by the overload that receives payloads.
    }

    /**
     * Records that the policy was set from outside the constructor.
     */
    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        policyLocked = true
        super.setStateRestorationPolicy(strategy)
    }
}
