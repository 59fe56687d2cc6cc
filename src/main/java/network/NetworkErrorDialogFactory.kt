package network

import app.result.ErrorResult
import com.vellator.instasave.R
import dialog.DialogModel
import ui.ActionItem
import ui.ErrorMessage

/** The error a search shows when the service could not be reached: its button searches again. */
class NetworkErrorDialogFactory {
    fun create(result: ErrorResult) = DialogModel(null, ErrorMessage.Res(R.string.search_no_network), listOf(ActionItem.REPEAT))
}
