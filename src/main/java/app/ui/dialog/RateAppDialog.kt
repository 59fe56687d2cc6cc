/*
 * A rate-app dialog fragment that returns its binding root as its view and fills in the
 * first-screen title and yes/no texts. It hands the two buttons to RateAppClickListener, which
 * changes these same views in later steps. The companion helper applies one visibility value to
 * every view in a list, and RateAppClickListener uses it to hide and show groups of views.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ViewInflater
import com.vellator.instasave.R
import com.vellator.instasave.databinding.DialogRateAppBinding

class RateAppDialog : DialogFragment() {

    private val bindingDelegate = ViewInflater.viewBinding(this, DialogRateAppBinding::class.java, 2)
    val binding: DialogRateAppBinding by bindingDelegate

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is DialogFragment.STYLE_NORMAL, used here with the app's base dialog theme.
        setStyle(0, R.style.AppTheme_BaseDialog)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return binding.a
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = binding
        binding.e.text = getString(R.string.rate_dialog_main_title)
        binding.c.text = getString(R.string.rate_dialog_main_yes_text)
        binding.b.text = getString(R.string.rate_dialog_main_no_text)
        // c, labelled with the main yes text, starts mode 0. b, labelled with the main no text,
        // starts mode 1, which closes the dialog straight away.
        binding.c.setOnClickListener(RateAppClickListener(this, 0))
        binding.b.setOnClickListener(RateAppClickListener(this, 1))
    }

    companion object {
        fun setViewsVisibility(visibility: Int, views: List<View>) {
            // An empty list changes nothing.
            for (view in views) {
                view.visibility = visibility
            }
        }
    }
}
