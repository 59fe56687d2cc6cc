package app.util2

import android.view.LayoutInflater
import android.view.View
import com.vellator.instasave.databinding.SnackbarErrorBinding
import listeners.SnackbarClickListener
import ui.showSnackBar

/**
 * Four untyped slots whose meaning depends on which constructor built the instance. The part in
 * the build: the error snackbar (the view it shows over, its yes and no actions, the snackbar);
 * the other roles wait in MiscHelper.kt.
 */
class MiscHelper {

    @JvmField
    var firstRef: Any? = null
    @JvmField
    var secondRef: Any? = null
    @JvmField
    var thirdRef: Any? = null
    @JvmField
    var fourthRef: Any? = null

    constructor(
        topView: View,
        shortText: String?,
        fullText: String?,
        yesText: String?,
        onYes: () -> Any?,
        onNo: () -> Any?,
    ) {
        this.firstRef = topView
        this.secondRef = onYes
        this.thirdRef = onNo

        val binding = SnackbarErrorBinding.inflate(LayoutInflater.from(topView.context), null, false)
        val snack = binding.aRoot.showSnackBar(topView, 10000)

        binding.dShort.run {
            text = shortText
            // The short text row is hidden when there is none.
            visibility = if (shortText == null) View.GONE else View.VISIBLE
        }

        binding.cText.text = fullText

        binding.bYes.run {
            text = yesText
            // The listeners receive this helper, whose secondRef and thirdRef hold onYes and onNo.
            setOnClickListener(SnackbarClickListener(snack, this@MiscHelper, 0))
        }

        binding.aRoot.setOnClickListener(SnackbarClickListener(snack, this, 1))

        // The snackbar is stored only after its listeners are attached.
        this.fourthRef = snack
    }

    /** The error snackbar the constructor made, for the caller to show. */
    val snackbar: Any?
        get() = fourthRef
}
