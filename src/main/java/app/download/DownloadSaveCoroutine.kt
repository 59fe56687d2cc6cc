/*
 * Passes one DownloadInfo to save on the fragment's lazily created helper and suspends until that
 * call returns.
 */
package app.download

import com.vellator.instasave.core.domain.entity.download.DownloadInfo

internal class DownloadSaveCoroutine(
    private val fragment: ProfileFragment,
    private val info: DownloadInfo
) {

    suspend operator fun invoke() {
        val helper = fragment.helperLazy.value
        helper.save(info)
        return
    }
}
