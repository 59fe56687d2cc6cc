package com.vellator.instasave.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.vellator.instasave.R
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/** The app's toolbar: a toolbar with the title the layouts give it. */
open class AppToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    /** Shows the back arrow; the screens call this under either name. */
    fun setupToolbar() {
        setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    }

    fun setToolbarTitle() = setupToolbar()

    /** The user the screen shows, under its title. */
    fun setUser(user: Any?) {
        subtitle = user?.toString()
    }

    /** The toolbar stays in place while the screen's list scrolls. */
    fun disableScrollFlags() {
        (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
    }

    /** The back arrow's click. */
    fun setOnBackClickListener(listener: View.OnClickListener) {
        if (navigationIcon == null) setupToolbar()
        setNavigationOnClickListener(listener)
    }

    /** The round picture beside the title (a profile's), made on first use. */
    val iconView: ShapeableImageView by lazy {
        val size = resources.getDimensionPixelSize(R.dimen.toolbar_icon_size)
        ShapeableImageView(context).apply {
            shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(size / 2f).build()
            scaleType = ImageView.ScaleType.CENTER_CROP
            val padding = resources.getDimensionPixelSize(R.dimen.toolbar_icon_stroke)
            setPadding(padding, padding, padding, padding)
            addView(this, LayoutParams(size, size))
        }
    }

    fun setImageUrl(url: String?) = Glide.with(this).load(url).into(iconView)

    fun setOnIconClickListener(listener: View.OnClickListener) = iconView.setOnClickListener(listener)

    /** A ring of the colour around the picture (a profile with a story); null takes it away. */
    fun setIconStroke(color: ColorStateList?) {
        iconView.strokeColor = color
        iconView.strokeWidth = if (color == null) 0f else resources.getDimension(R.dimen.toolbar_icon_stroke)
    }

    fun showMenu(entries: ToolbarMenu) {
        menu.clear()
        entries.fill(menu)
    }

    fun hideMenu() = menu.clear()

    // Under a see-through status bar the toolbar's content starts below it.
    fun applyTopInset(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
