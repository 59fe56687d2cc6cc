package app.actions2

import actions.ActionItem
import actions.MediaTrack

/**
 * Syncs first, then reloads when the flag is set or when the current error or the selection
 * asks for an authorization step.
 */
suspend fun MediaLibraryViewModel.authRequiredCheck() {
    syncIfEnabled()
    // A null flag counts as false. A content state that is not an Error, or a null selection,
    // skips that check.
    if ((offlineState.state.current() as Boolean?) == true || (contentState.value() as? feeditems.Error)?.info?.actions?.let {
            it.contains(ActionItem.REAUTHORIZATION) || it.contains(
                ActionItem.AUTHORIZATION
            ) || it.contains(ActionItem.PASS_CAPTCHA)
        } == true || (selectionState.value() as MediaTrack?)?.actions?.let {
            it.contains(ActionItem.REAUTHORIZATION) || it.contains(
                ActionItem.AUTHORIZATION
            ) || it.contains(ActionItem.PASS_CAPTCHA)
        } == true)
        // One match in either action list is enough to recheck.
        checkLoadState()
}
