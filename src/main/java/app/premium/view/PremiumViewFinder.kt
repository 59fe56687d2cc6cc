/*
 * Returns, when invoked, one child of a PremiumProductView chosen by the index fixed at
 * construction: 0 gives the dot image, 1 the price logo image, and any other value the price info
 * text.
 */
package app.premium.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vellator.instasave.R
import com.vellator.instasave.view.product.PremiumProductView

private class PremiumViewFinder(
    private val productView: PremiumProductView,
    private val viewIndex: Int
) : Function0<Any?> {

    /**
     * findViewById runs on every call, so nothing is cached here, and the result is null when the
     * id is absent from the hierarchy.
     */
    public override fun invoke(): Any? {
        when (viewIndex) {
            0 -> {
                return productView.findViewById<AppCompatImageView>(R.id.dot)
            }
            1 -> {
                return productView.findViewById<AppCompatImageView>(R.id.price_logo)
            }
            else -> {
                return productView.findViewById<AppCompatTextView>(R.id.price_info)
            }
        }
    }
}
