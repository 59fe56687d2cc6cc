/*
 * A bottom-sheet dialog fragment whose rows are shown or hidden according to boolean arguments,
 * and which always opens fully expanded. initViews reads the required arguments and sets six
 * binding views to VISIBLE or GONE. It then gives views a and b a PremiumOfferClickListener with
 * modes 0 and 1. contentLazy supplies the MainFragment list that mode 0 walks, and it is built
 * only when that click first reads it.
 */
package app.ui.dialog

import android.view.View
import app.binding.ViewInflater
import app.home.ProviderLambda
import app.presenter.ViewAction
import app.widget.ViewActionHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellator.instasave.R
import com.vellator.instasave.databinding.DialogFreePremiumOfferBinding

class PremiumOfferDialog : BaseDialogFragment(R.layout.dialog_free_premium_offer) {

    private val bindingDelegate = ViewInflater.viewBinding(this, DialogFreePremiumOfferBinding::class.java, 1)
    val binding: DialogFreePremiumOfferBinding by bindingDelegate
    /**
     * Built lazily by ProviderLambda from this dialog. PremiumOfferClickListener reads the result
     * as a list of MainFragment.
     */
    val contentLazy = lazy(ProviderLambda(this, 3))

    override fun initViews() {
        ViewActionHolder(ViewAction(binding.i, 3))
        binding.apply {
            // requireArguments throws if the fragment has no arguments bundle. A missing key reads
            // as false, so that row is hidden.
            val args = requireArguments()

            c.visibility =
                if (args.getBoolean("ARG_CHOOSE_DOWNLOAD_LOCATION_VISIBLE")) View.VISIBLE else View.GONE

            g.visibility =
                if (args.getBoolean("ARG_OVERVIEW_VISIBLE")) View.VISIBLE else View.GONE

            h.visibility =
                if (args.getBoolean("ARG_PROFILE_VIEW_VISIBLE")) View.VISIBLE else View.GONE

            f.visibility =
                if (args.getBoolean("ARG_LAST_PROFILES_VISIBLE")) View.VISIBLE else View.GONE

            e.visibility =
                if (args.getBoolean("ARG_DOWNLOADED_MEDIA_VISIBLE")) View.VISIBLE else View.GONE

            d.visibility =
                if (args.getBoolean("ARG_COLLECTION_DOWNLOAD_MODE_VISIBLE")) View.VISIBLE else View.GONE
        }

        // Mode 0 runs the per-fragment jobs and then dismisses, while mode 1 only dismisses.
        binding.a.setOnClickListener(PremiumOfferClickListener(this, 0))
        binding.b.setOnClickListener(PremiumOfferClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // The cast needs the fragment's dialog to be a BottomSheetDialog. Setting the state in
        // onStart, once the dialog exists, opens the sheet at full height instead of its collapsed
        // peek height.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object

}
