package app.paging

import android.database.Cursor
import com.bumptech.glide.b_2
import com.vellator.instasave.core.data.database.AppDatabase_Impl
import database.QueryStatement
import app.flow.AppendParams
import app.flow.LoadParams
import app.flow.LoadResultPage
import app.flow.PagingSourceFactory
import app.flow.PrependParams
import app.flow.RefreshParams

object OffsetPager {
    val factory: PagingSourceFactory = PagingSourceFactory()

    /**
     * Worked examples with size 20. PrependParams with key 30 reads rows 10..29 (offset 10, limit
     * 20). PrependParams with key 15 reads rows 0..14 (offset 0, limit 15), so the two never
     * overlap.
     */
    fun loadPage(key: LoadParams<Int>, statement: QueryStatement, dao: AppDatabase_Impl, total: Int, convert: (Cursor) -> List<Any>): LoadResultPage {
        var offset = key.key ?: 0
        val isAppend = key is PrependParams
        val size = key.loadSize
        val limit = if (isAppend && offset < size) offset else size
        offset = if (isAppend) {
            if (offset < size) 0 else offset - size
        } else if (key is RefreshParams) {
            offset
        } else if (key is AppendParams) {
            // An AppendParams key at or past the end jumps to the last full page. For example,
            // total 95 with size 20 gives offset 75.
            if (offset >= total) Math.max(0, total - size) else offset
        } else throw NoWhenBranchMatchedException()

        // Wrapping the statement as a subquery makes LIMIT and OFFSET apply to its whole result,
        // including any ORDER BY or LIMIT of its own.
        val query = "SELECT * FROM ( " + statement.sql() + " ) LIMIT $limit OFFSET $offset"
        val result = b_2.b(statement.argCount, query)
        result.copyArgumentsFrom(statement)
        val cursor = dao.query(result, null)
        val data = try {
            convert(cursor)
        } finally {
            cursor.close()
            result.release()
        }
        // With offset 40, 20 rows and total 50, nextOffset is 60. That makes nextKey null and
        // itemsAfter 0.
        val nextOffset = data.size + offset
        return LoadResultPage(
            data = data,
            prevKey = if (offset > 0 && data.isNotEmpty()) offset else null,
            nextKey = if (data.isNotEmpty() && data.size >= limit && nextOffset < total) nextOffset else null,
            itemsBefore = offset,
            itemsAfter = Math.max(0, total - nextOffset)
        )
    }
}
