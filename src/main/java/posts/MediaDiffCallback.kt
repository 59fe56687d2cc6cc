/*
 * Tells DiffUtil how PostItems compare. Identity uses the nested item id; content uses the status
 * flags, the thumbnail path and the media count.
 */
package posts

import androidx.recyclerview.widget.DiffUtil
import post.PostItem

object MediaDiffCallback : DiffUtil.ItemCallback<PostItem>() {
    override fun areItemsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        return oldItem.sharedItem.item.id == newItem.sharedItem.item.id
    }

    override fun areContentsTheSame(oldItem: PostItem, newItem: PostItem): Boolean {
        return oldItem.isProgressVisible == newItem.isProgressVisible
                && oldItem.isDoneVisible == newItem.isDoneVisible
                && oldItem.isErrorVisible == newItem.isErrorVisible
                && oldItem.thumbnailPath == newItem.thumbnailPath
                && oldItem.countAllMedia == newItem.countAllMedia
    }

    override fun getChangePayload(oldItem: PostItem, newItem: PostItem): Any? {
        val diffBundle = mutableListOf<Any>()

        // Only a thumbnail change adds a key to the payload. A change to a flag alone still
        // returns an empty, non-null list.
        if (oldItem.thumbnailPath != newItem.thumbnailPath)
            diffBundle += "KEY_THUMBNAIL_PATH"

        return diffBundle
    }
}
