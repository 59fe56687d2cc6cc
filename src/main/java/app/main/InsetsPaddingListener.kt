/*
 * Insets callback with two modes chosen by kind. With 0, it sets the view's bottom padding to the
 * bottom bar's minimum height plus extras.bottom plus the bottom system inset, keeping the other
 * padding. Any other value passes the top system inset to the header instead.
 */
package app.main

import android.view.View
import android.view.WindowInsets
import com.vellator.instasave.databinding.LayoutMainBinding
import insets.ViewAttributes
import insets.ViewExtras
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import util.InsetsUtils

class InsetsPaddingListener(
    val binding: LayoutMainBinding,
    val kind: Int
) : Lambda<Unit>(4), Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {
    override fun invoke(
        view: View,
        insets: WindowInsets,
        extras: ViewExtras,
        attributes: ViewAttributes
    ) {
        when (kind) {
            0 -> {
                // For example, a minimum height of 56, an extras.bottom of 8 and a bottom inset of
                // 24 give a padding of 88.
                val bottomPadding = binding.bottomBar.minimumHeight.plus(extras.bottom).plus(
                    InsetsUtils.bottomInset(insets)
                )
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
            }
            else -> {
                binding.header.setTopInset(InsetsUtils.topInset(insets))
            }
        }
    }
}
