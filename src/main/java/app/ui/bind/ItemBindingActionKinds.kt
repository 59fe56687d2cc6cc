package app.ui.bind

import androidx.recyclerview.widget.GridLayoutManager
import clicklisteners.ClickAction
import com.vellator.instasave.databinding.ItemWelcomeThemeBinding
import delegates.ModelItemViewHolder
import gridspacing.GridSpacingDecoration
import kotlin.jvm.internal.Lambda
import themeadapter.ThemeAdapter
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
     * Kind is fixed at 5. The holder is stored second and the binding third, which is the order
     * bindWelcomeThemes reads them in.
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
        return when (kind) {
            5 -> bindWelcomeThemes(p1)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    private fun bindWelcomeThemes(p1: Any?): Any {
        val listener = first as ThemeSelectionListener
        val adapter = ThemeAdapter(listener)
        val binding = third as ItemWelcomeThemeBinding
        val recyclerView = binding.recyclerView
        // Span count 5 is given to both the layout manager and the spacing decoration. Change them
        // together.
        val manager = GridLayoutManager(recyclerView.context, 5)
        val dimensionPixelSize = recyclerView.resources.getDimensionPixelSize(2131165962)
        recyclerView.addItemDecoration(GridSpacingDecoration(5, dimensionPixelSize, false))
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        adapter.items = ((second as ModelItemViewHolder).item as ThemeListItem).themes
        // The item list is replaced wholesale, so the whole adapter is refreshed.
        adapter.notifyDataSetChanged()
        val clickHandler = fourth as ThemeItemClickHandler
        val rootClick = ClickAction(clickHandler, 23)
        binding.root.setOnClickListener(rootClick)
        return Unit
    }
}
