package com.vellator.instasave.view.toolbar

import android.view.Menu

/** The entries a screen puts in the toolbar's menu. */
interface ToolbarMenu {
    fun fill(menu: Menu)
}
