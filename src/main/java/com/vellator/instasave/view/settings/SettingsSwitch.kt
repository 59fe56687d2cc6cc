package com.vellator.instasave.view.settings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ui.lockView

/** A settings row with a switch; the layout gives its text. */
class SettingsSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    fun setLocked() = lockView()
}
