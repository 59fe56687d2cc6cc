package app.home

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import navigation.FragmentNavigator

internal suspend fun HomeViewModel.downloadInfoEmitJob(downloadInfo: DownloadInfo) {
    // Emits straight away, with no repository lookup or dispatcher switch.
    resultEmitter.emit(FragmentNavigator.toDownloadResponse(downloadInfo))
}
