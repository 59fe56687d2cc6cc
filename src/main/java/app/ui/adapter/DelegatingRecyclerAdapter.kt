/*
 * Wraps an ItemAdapter as a RecyclerView adapter. It forwards view types, ids, holder creation,
 * binding, recycling and attach events to the wrapped adapter, and takes its item count from the
 * wrapped adapter's totalItemCount. While binding, it calls the handler once the bound position is
 * callback items from the end of the list.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listitem.ItemAdapter

class DelegatingRecyclerAdapter(
    val adapter: ItemAdapter,
    val callback: Int,
    val handler: () -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        // Registering the observer on the wrapped adapter as well lets that adapter's own notify
        // calls reach the RecyclerView; without this, changes made through the wrapped adapter
        // would not update the list.
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        adapter.unregisterAdapterDataObserver(observer)
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        adapter.setHasStableIds(hasStableIds)
    }

    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        return adapter.getItemId(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // binding is done in the overload with payloads
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        adapter.onBindViewHolder(holder, position, payloads)

        // Example: with totalItemCount 50 and callback 5, binding position 45 calls the handler.
        // The handler runs every time that position is bound, not only the first time.
        if (position == adapter.totalItemCount - callback) {
            handler()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return adapter.totalItemCount
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return adapter.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // call the delegate again while it throws, at most 10 times
        var result: Result<Unit> = Result.failure(Throwable())
        // Example: if the first call throws and the second succeeds, the loop breaks on the third
        // pass. If all ten calls throw, only the last failure is logged.
        for (attempt in 0 until 10) {
            if (result.exceptionOrNull() != null) {
                result = runCatching {
                    adapter.onViewAttachedToWindow(holder)
                }
            } else {
                break
            }
        }
        // A failure that outlasts the retries is logged, not rethrown.
        result.exceptionOrNull()?.let { logging.AppLogger.logError(it) }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        adapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        adapter.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }
}
