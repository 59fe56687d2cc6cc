/*
 * Builds a download-folder settings row in code: the path text comes first, then the edit and
 * reset buttons. Callers set the path and each button's click listener, and can lock the whole
 * row.
 */
package com.vellator.instasave.view.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.vellator.instasave.R
import ui.lockView

/** A download folder row: the folder shown, a button to pick another and one to reset it. */
class SettingsDownloadLocateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val pathView = TextView(context)
    private val editButton = Button(context).apply { setText(R.string.settings_locate_edit) }
    private val resetButton = Button(context).apply { setText(R.string.settings_locate_reset) }

    init {
        orientation = HORIZONTAL
        // Width 0 with weight 1 gives the path only the room the two buttons leave, so a long path
        // never pushes the buttons off the row.
        addView(pathView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(editButton)
        addView(resetButton)
    }

    fun setPath(path: String) {
        pathView.text = path
    }

    fun setEditClickListener(listener: OnClickListener) = editButton.setOnClickListener(listener)

    fun setResetClickListener(listener: OnClickListener) = resetButton.setOnClickListener(listener)

    fun setPathLocked() = lockView()
}
