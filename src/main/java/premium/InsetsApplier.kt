/*
 * Applies window insets to a view when called as a four-argument function. The kind fixed at
 * construction picks the effect: kind 0 sets the top margin, and kind 1 or any other kind sets
 * bottom padding. The companion holds one instance for each of kinds 0, 1 and 2.
 */
package premium

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import windowinsets.ViewAttributes
import windowinsets.ViewExtras
import ui.InsetsUtils

class InsetsApplier(

    private val kind:Int

) : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {

    companion object{

        val topMarginApplier = InsetsApplier(0)

        val paddingApplier = InsetsApplier(1)

        val paddingApplierAlt = InsetsApplier(2)

    }

    override fun invoke(

        view:View,

        insets:WindowInsets,

        padding:ViewExtras,

        margin:ViewAttributes

    ){

        when(kind){

            0 ->{

                // The cast throws ClassCastException unless the view's layout params are margin
                // params.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams

                // The top inset is added to the stored base margin, so a 24 px inset with
                // margin.top 8 gives 32.
                lp.topMargin =
                    InsetsUtils.topInset(insets) +
                            margin.top

                // Assigning the params back makes the view lay out again with the new margin.
                view.layoutParams = lp

            }

            1 ->{

                // Only the bottom padding changes; the other three sides keep the view's current
                // padding.
                view.setPadding(

                    view.paddingLeft,

                    view.paddingTop,

                    view.paddingRight,

                    InsetsUtils.bottomInset(insets) +
                            padding.bottom

                )

            }

            else ->{

                view.setPadding(

                    view.paddingLeft,

                    view.paddingTop,

                    view.paddingRight,

                    InsetsUtils.bottomInset(insets) +
                            padding.bottom

                )

            }

        }

    }

}
