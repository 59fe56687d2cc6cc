package app.main

import androidx.lifecycle.viewModelScope
import app.downloads.DownloadsFragment
import content.DownloadType
import downloads.StartDownloadBlock
import item.DownloadItem
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Two-argument callbacks; caseIndex picks the target's type and what runs. The kinds in the
 * build; the others wait in HomeActionLambda.kt.
 */
class HomeActionLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            6 -> {
                val item = p1 as DownloadItem
                val type = p2 as DownloadType

                val viewModel = (target as DownloadsFragment).viewModel
                viewModel.viewModelScope.launch(block = StartDownloadBlock(type, viewModel, item))
                return Unit
            }
        }
        throw IllegalArgumentException("Unknown case $caseIndex")
    }
}
