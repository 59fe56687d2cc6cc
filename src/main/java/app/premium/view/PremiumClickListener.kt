/*
 * Opens a new AnimatedInfoDialog on every click, built in the product view's context from the
 * stored title, subtitle and description.
 */
package app.premium.view

import android.view.View
import app.ui.dialog.AnimatedInfoDialog
import com.vellator.instasave.view.product.PremiumProductView

internal class PremiumClickListener(
    private val productView: PremiumProductView,
    private val title: String,
    private val subtitle: Int,
    private val description: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        AnimatedInfoDialog(
            context = productView.context,
            title = title,
            subtitle = subtitle,
            description = description
        ).show()
    }
}
