package textutil

import actions.ActionItem
import buttons.buttonText

/** The labels of the failed downloads' buttons: an error's buttons' labels. */
object TextFormatter {

    fun format(action: ActionItem) = buttonText(action)
}
