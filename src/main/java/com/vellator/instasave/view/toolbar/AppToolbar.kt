package com.vellator.instasave.view.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The app's toolbar: a toolbar with the title the layouts give it. */
open class AppToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    // The navigation button is the toolbar's back.
    fun setOnBackClickListener(listener: OnClickListener) = setNavigationOnClickListener(listener)

    // Under a see-through status bar the toolbar's content starts below it.
    fun applyTopInset(top: Int) = setPadding(paddingLeft, top, paddingRight, paddingBottom)
}
