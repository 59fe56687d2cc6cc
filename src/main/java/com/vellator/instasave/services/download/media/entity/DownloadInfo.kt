/*
 * Holds the posts of one download and restores them from storage. fromData takes the download id
 * from a worker's input Data, reads the JSON stored under that id, and lets Jackson map it onto
 * PostInfo, MediaInfo and MediaResourcesInfo.
 */
package com.vellator.instasave.services.download.media.entity

import androidx.annotation.Keep
import androidx.work.Data
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.vellator.instasave.main.App
import storage.FileStorage
import work.DownloadScheduler

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
internal data class DownloadInfo(
    @JsonProperty("posts") val posts: List<PostInfo>
) {
    companion object {
        /** The posts kept for the download named in the worker's input (work/DownloadScheduler). */
        fun fromData(data: Data): DownloadInfo {
            // The !! throws if the input carries no download id.
            val downloadId = data.getString(DownloadScheduler.KEY_DOWNLOAD_ID)!!
            val json = FileStorage(App.context).getString(downloadId, DownloadScheduler.KEY_DOWNLOAD_INFO)
            // Unknown JSON fields are skipped instead of failing, so extra stored fields do not
            // break reading.
            return ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .readValue(json, DownloadInfo::class.java)
        }
    }
}
