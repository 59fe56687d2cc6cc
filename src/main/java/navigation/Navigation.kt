package navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback

/**
 * Shows the screen in the host's container in place of the current one; on the back stack, back
 * brings the current one back.
 */
fun FragmentManagerCallback.replaceFragment(fragment: Fragment, addToBackStack: Boolean = false) {
    val activity = this as BaseViewModelActivity
    val transaction = activity.supportFragmentManager.beginTransaction()
        .replace(activity.fragmentContainerId, fragment)
    if (addToBackStack) transaction.addToBackStack(fragment.javaClass.name)
    transaction.commit()
}

fun FragmentManagerCallback.openFragment(fragment: Fragment, addToBackStack: Boolean = false) =
    replaceFragment(fragment, addToBackStack)

fun FragmentManagerCallback.navigate(fragment: Fragment, addToBackStack: Boolean = false) =
    replaceFragment(fragment, addToBackStack)

/** Shows the dialog over the host's screens, tagged with its class name. */
fun FragmentManagerCallback.showDialog(dialog: DialogFragment) {
    dialog.show((this as BaseViewModelActivity).supportFragmentManager, dialog.javaClass.simpleName)
}
