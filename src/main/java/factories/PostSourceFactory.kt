/*
 * The pager calls the factory for each new source, which reads Post rows one page at a time by
 * offset and attaches each post's PostInfo and DownloadPostInfo rows. Each source holds its
 * tracker observer only from construction until it is invalidated. Loads run on the IO dispatcher,
 * and the page keys are row offsets into the id-descending order.
 */
package factories

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomSQLiteQuery
import app.download.model.FullPost
import app.posts.PostStore
import dao.PostDao
import entities.DownloadPostInfo
import entities.Post
import entities.PostInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home grid's paging source: the posts stored in the database, newest first, with their info
 * and download rows. A change to one of their tables ends the source, and the pager makes a new one.
 */
class PostSourceFactory(val postStore: PostStore, val kind: Int) : () -> PagingSource<Int, FullPost> {
    /**
     * Builds a fresh source on each call, since an invalidated PagingSource cannot load again and
     * the pager asks for a replacement.
     */
    override fun invoke(): PagingSource<Int, FullPost> = PostPagingSource(postStore.dao as PostDao)
}

private class PostPagingSource(private val dao: PostDao) : PagingSource<Int, FullPost>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf("PostInfo", "DownloadPostInfo", "Post")) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        dao.database.invalidationTracker.addObserver(observer)
        // Dropping the observer on invalidation keeps ended sources from staying registered with
        // the database's tracker.
        registerInvalidatedCallback { dao.database.invalidationTracker.removeObserver(observer) }
    }

    /**
     * Reloads from half an initial load before the anchor: anchor 50 with initialLoadSize 30 gives
     * offset 35, and it never goes below 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FullPost>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FullPost> = withContext(Dispatchers.IO) {
        // The first load has no key and starts at row 0.
        val offset = params.key ?: 0
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Post ORDER BY id DESC LIMIT ? OFFSET ?", 2)
        query.bindLong(1, params.loadSize.toLong())
        query.bindLong(2, offset.toLong())
        val posts = try {
            dao.database.query(query, null).use { rowsOf(it) }
        } finally {
            // Returns the statement to Room's pool even when the query throws.
            query.release()
        }
        // With offset 40 and loadSize 20, prevKey is 20 and a full page gives nextKey 60; a page
        // shorter than loadSize is the last one, so nextKey is null.
        LoadResult.Page(
            posts,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (posts.size < params.loadSize) null else offset + posts.size,
        )
    }

    // The related rows are loaded by key in bulk, as the relation loaders of the database do.
    private fun rowsOf(cursor: Cursor): List<FullPost> {
        val postInfos = s.h_2<PostInfo2>()
        val downloadPostInfos = s.h_2<DownloadPostInfo>()
        val rows = ArrayList<Post>(cursor.count)
        while (cursor.moveToNext()) {
            val post = Post(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("postInfoId")),
                cursor.getLong(cursor.getColumnIndexOrThrow("downloadPostInfoId")),
            )
            rows += post
            postInfos.o(post.postInfoId, null)
            downloadPostInfos.o(post.downloadPostInfoId, null)
        }
        val store = dao.database.postInfoStore()
        // The related rows are filled in here, before the mapping below reads them for each post.
        store.loadPostInfos(postInfos)
        store.loadDownloadPostInfos(downloadPostInfos)
        return rows.map { FullPost(it, postInfos.l(it.postInfoId, null), downloadPostInfos.l(it.downloadPostInfoId, null)) }
    }
}
