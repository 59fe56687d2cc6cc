/*
 * Extends PopupMenu with anchor changes, forced icons and offset showing by reaching its internal
 * MenuPopupHelper. The helper is found by reflection once, on first use. Every added or overridden
 * method then forwards to that same helper.
 */
package com.vellator.instasave.view.menu

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

class ExtendedPopupMenu(
    context: Context, anchor: View, gravity: Int = Gravity.CENTER
) : PopupMenu(context, anchor, gravity) {

    // PopupMenu keeps its MenuPopupHelper in a non-public field, so it is read reflectively
    private val popup by lazy {
        PopupMenu::class.declaredMemberProperties
            .firstOrNull { it.name == "mPopup" }!!.run {
                if (this is KMutableProperty1<*, *>) {
                    javaField?.isAccessible = true
                    getter.javaMethod?.isAccessible = true
                    setter.javaMethod?.isAccessible = true
                } else {
                    javaField?.isAccessible = true
                    getter.javaMethod?.isAccessible = true
                }
                get(this@ExtendedPopupMenu) as MenuPopupHelper
            }
    }

    fun setAnchorView(view: View) {
        popup.setAnchorView(view)
    }

    override fun setForceShowIcon(forceShowIcon: Boolean) {
        popup.setForceShowIcon(forceShowIcon)
    }

    fun showPopup(xOffset: Int = 0, yOffset: Int = 0) {
        popup.show(xOffset, yOffset)
    }
}
