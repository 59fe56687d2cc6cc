package com.vellator.instasave.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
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

    // Under a see-through status bar the toolbar's content starts below it.
    fun applyTopInset(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
