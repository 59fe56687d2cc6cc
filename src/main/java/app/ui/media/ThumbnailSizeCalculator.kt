/*
 * Computes the pixel height an item takes when drawn at full screen width. A MediaItem with a
 * ResourceEntry uses its parent's width and height. A LocalMediaLink reads the real size of the
 * photo, video or album file, and uses a fallback box if that size can't be read. The fallback box
 * is screen width by five sixths of screen height. Any other media gives 0. Items that aren't a
 * MediaItem always get the fallback height. Every branch computes ceil(screenWidth / mediaWidth *
 * mediaHeight) or an equivalent.
 */
package app.ui.media

import android.content.Context
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.WindowManager
import app.download.transfer.MediaStorage
import logging.AppLogger
import media2.LocalMediaLink
import media2.ResourceEntry
import mediaitems.AlbumMediaItem
import mediaitems.BaseItem
import mediaitems.MediaItem
import mediaitems.PhotoItem
import mediaitems.VideoItem
import storage.StorageHelper
import uris.UriAccess
import views.ViewInflater
import java.io.File

// Height an item takes when scaled to the screen width.
fun thumbnailSize(item: BaseItem, storageHelper: StorageHelper): Int {
    val size: Int
    size = if (item is MediaItem) {
        when (val media = item.media) {
            is ResourceEntry -> {
                // getSize on the default display gives the usable screen size in pixels.
                val wm = storageHelper.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val deviceWidth: Int

                val displayMetrics = Point()
                display.getSize(displayMetrics)

                deviceWidth = displayMetrics.x

                // Float division, e.g. screen 1080 and parent 540x960: the factor is 2.0 and the
                // height is 1920. A zero parent width makes the factor infinite.
                val scalingFactor = deviceWidth.toFloat()/media.parent.width
                val height = (scalingFactor*media.parent.height).toInt()
                height
            }

            is LocalMediaLink -> {
                val wm = storageHelper.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size1 = Point()
                display.getSize(size1)
                var dimension = size1
                // Integer division runs first and truncates, e.g. a height of 2000 gives 333*5 =
                // 1665.
                dimension = Point(dimension.x, dimension.y / 6 * 5)
                // Each known item type yields its measured size or the fallback box. Other item
                // types throw out of the whole function.
                dimension = when (item) {
                    is PhotoItem -> {
                        val uri = Uri.parse(media.uri)

                        // A null result, meaning the size could not be resolved, falls back to the
                        // box.
                        MediaStorage.resolveImageSize(
                            storageHelper.context,
                            uri,
                            media.label
                        ) ?: dimension
                    }

                    is VideoItem -> {
                        val uri = Uri.parse(media.uri)
                        var dimension1: Point? = null
                        val downloadFileName: String? = media.label
                        try {
                            // Without scoped storage the label is read as a file path and must
                            // exist. Otherwise the content uri is opened through the context,
                            // after canOpenUri confirms access.
                            if (!ViewInflater.isScopedStorage() && downloadFileName != null) {
                                if (File(downloadFileName).exists()) {
                                    val retriever = MediaMetadataRetriever()
                                    // The finally block releases the retriever even when
                                    // setDataSource or the size read throws.
                                    try {
                                        retriever.setDataSource(downloadFileName)
                                        dimension1 = MediaStorage.readVideoSize(retriever)
                                    } finally {
                                        retriever.release()
                                    }
                                }
                            } else {
                                if (UriAccess.canOpenUri(
                                        storageHelper.context,
                                        uri
                                    )
                                ) {
                                    val retriever =
                                        MediaMetadataRetriever()
                                    try {
                                        retriever.setDataSource(
                                            storageHelper.context,
                                            uri
                                        )
                                        dimension1 =
                                            MediaStorage.readVideoSize(retriever)
                                    } finally {
                                        retriever.release()
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            // Only this video branch catches errors. They are logged, dimension1
                            // stays null and the fallback box is used.
                            AppLogger.logError(e)
                            AppLogger.logCrashlytics(e)
                        }
                        dimension1 ?: dimension
                    }

                    is AlbumMediaItem -> {
                        val fileName = item.fileName
                        // The album's fileName is parsed as a uri. A null fileName goes straight
                        // to the fallback.
                        val dimension1: Point? = if (fileName != null) {
                            val uri = Uri.parse(fileName)

                            MediaStorage.resolveImageSize(
                                storageHelper.context,
                                uri,
                                null
                            )
                        } else {
                            null
                        }

                        dimension1 ?: dimension
                    }

                    else -> {
                        throw Exception("Unsupported Item")
                    }
                }

                // The screen width comes from the unmodified display size, not from the measured
                // media size.
                val deviceWidth: Int = size1.x

                // Example: screen 1080 and a 1920x1080 video give 0.5625 * 1080 = 607.5, which
                // rounds up to 608. The fallback 1080x1600 gives a factor of 1.0 and a height of
                // 1600.
                val scalingFactor = deviceWidth.toDouble()/dimension.x
                val multiFactor = dimension.y.toDouble()
                val height = Math.ceil(scalingFactor*multiFactor).toInt()


                height
            }

            else -> {
                // Any other media type takes no height.
                0
            }
        }
    } else {
        // Here the box width equals the device width, so the factor is 1. The result is five
        // sixths of the screen height, e.g. 1920 gives 1600.
        val wm1 = storageHelper.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display1 = wm1.defaultDisplay
        var dimension = Point()
        display1.getSize(dimension)
        val deviceWidth: Int = dimension.x
        dimension = Point(dimension.x, dimension.y / 6 * 5)

        val scalingFactor = deviceWidth.toDouble()/dimension.x
        val multiFactor = dimension.y.toDouble()
        val height = Math.ceil(scalingFactor*multiFactor).toInt()

        height
    }

    return size
}
