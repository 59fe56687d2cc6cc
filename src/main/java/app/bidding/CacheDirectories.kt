/*
 * Builds one set of folders under a hidden directory in the app's cache directory, one property
 * for each kind of cached content. The ExoPlayer cache path is only a File under the precache
 * folder and is not created here.
 */
package app.bidding

import android.content.Context
import app.files.createDirectory
import java.io.File

class CacheDirectories(context: Context) {
    private val cacheDir = context.cacheDir
    /**
     * This is created first because property initializers run in declaration order, and every
     * folder below is made inside it.
     */
    private val privateTopDir = File(cacheDir, ".chartboost").apply { if (!exists()) mkdirs() }

    val cssDir = privateTopDir.createDirectory("css")

    val htmlDir = privateTopDir.createDirectory("html")

    val imageDir = privateTopDir.createDirectory("images")

    val jsDir = privateTopDir.createDirectory("js")

    val templateDir = privateTopDir.createDirectory("templates")

    val videoDir = privateTopDir.createDirectory("videos")

    val precacheDir = privateTopDir.createDirectory("precache")

    val precacheQueueDir = privateTopDir.createDirectory("precache_queue")

    /** For ExoPlayer's DefaultCache. */
    val exoPlayerCacheDir = File(precacheDir, "exoplayer-cache")
}
