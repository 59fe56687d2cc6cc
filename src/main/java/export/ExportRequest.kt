package export

import com.vellator.instasave.core.domain.entity.download.DownloadInfo

/** A download whose media the user picks before they are saved. */
data class ExportRequest(val info: DownloadInfo)
