package app.home

import app.ui.dialog.MessageDialog
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlin.jvm.internal.Lambda

/**
 * One callback type serving many actions: kind picks the branch and fixes what p must be. A p of
 * the wrong type throws ClassCastException on the cast. The kinds in the build; the others wait in
 * MainActivityAction2.kt.
 */
class MainActivityAction2(
    val activity: MainActivity,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            13 -> MessageDialog(activity, 2131951947)
                .show()

            14 -> MessageDialog(activity, 2131951968)
                .show()

            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
