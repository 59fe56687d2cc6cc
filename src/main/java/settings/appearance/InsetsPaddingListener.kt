/*
 * Sets a view's bottom padding to the system bottom inset plus the bottom value in padding and
 * keeps its other sides; for example, inset 48 and padding 16 give 64.
 */
package settings.appearance

import android.view.View
import android.view.WindowInsets
import insets.ViewAttributes
import insets.ViewExtras
import util.CommonUtils

object InsetsPaddingListener : Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {
  override fun invoke(view: View, insets: WindowInsets, padding: ViewExtras, divAttributes: ViewAttributes) {
    val bottom = CommonUtils.getBottomInset(insets) + padding.bottom
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
  }
}
