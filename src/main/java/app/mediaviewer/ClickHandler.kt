/*
 * Routes a click to the fragment's view model by the index given at construction. Index 0 launches
 * runFirstAction in viewModelScope, and any other index except 1 launches runThirdAction. Index 1
 * emits a list of share actions to toastEvent, rebuilt on every click from four base actions and
 * extended by the view model's dataSource.
 */
package app.mediaviewer

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.download.model.Caption
import app.download.model.DataSource

class ClickHandler(
    private val fragment: MediaViewerFragment,
    private val dataSourceIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (dataSourceIndex) {
            0 -> with(fragment.getViewModel()) {
                viewModelScope.launch { runFirstAction() }
            }
            1 -> {
                with(fragment.getViewModel()) {
                    toastEvent.emit(
                        mutableListOf(
                            ShareAction.COPY_TEXT,
                            ShareAction.COPY_HASHTAGS,
                            ShareAction.COPY_LINK,
                            ShareAction.OPEN_INSTAGRAM
                        ).run {
                            // STORY appends DOWNLOAD_ALL for five actions. VISITOR appends
                            // DELETE_ALL and may put OPEN_PROFILE first. Every other source keeps
                            // the four.
                            when (dataSource) {
                                DataSource.STORY -> add(ShareAction.DOWNLOAD_ALL)
                                DataSource.VISITOR -> {
                                    // The cast fails with ClassCastException unless postInfoState
                                    // holds a Caption. An empty caption text leaves OPEN_PROFILE
                                    // out.
                                    if ((postInfoState.value as Caption).text.isNotEmpty()) add(
                                        0,
                                        ShareAction.OPEN_PROFILE
                                    )
                                    add(ShareAction.DELETE_ALL)
                                }
                                else -> {
                                }
                            }
                            this
                        }
                    )
                }
            }
            else -> with(fragment.getViewModel()) {
                viewModelScope.launch { runThirdAction() }
            }
        }
    }
}
