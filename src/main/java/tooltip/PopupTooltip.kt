package tooltip

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import android.widget.Button
import com.vellator.instasave.R
import sheet.BottomSheet

/** The screen a zoomed photo is shown over. */
class PopupTooltip() {
    var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) : this() {
        this.activity = activity
    }

    /**
     * A tip over the screen with two buttons: the first runs the action, the second only closes
     * it. The anchor is the menu the tip tells of.
     */
    fun show(anchor: Any?, firstButtonText: String, secondButtonText: String, actionProvider: () -> Any): BottomSheet {
        val activity = activity!!
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_tooltip, null)
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val sheet = BottomSheet(window)
        view.findViewById<Button>(R.id.tooltip_first_button).apply {
            text = firstButtonText
            setOnClickListener {
                actionProvider()
                sheet.dismiss(true)
            }
        }
        view.findViewById<Button>(R.id.tooltip_second_button).apply {
            text = secondButtonText
            setOnClickListener { sheet.dismiss(true) }
        }
        window.showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0)
        return sheet
    }
}
