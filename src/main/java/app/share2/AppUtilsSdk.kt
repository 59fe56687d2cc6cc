/*
 * Implements a set of library callback interfaces on one class, most of them as no-ops or one-line
 * calls into the platform, plus two static helpers in the companion. The bitmap pair obtain and
 * obtainDirty both allocate a new bitmap, and release recycles one, so nothing is pooled. The
 * track pair hands back an EmptyTrack and accepts seek info and the end of tracks without acting
 * on them. The class keeps no state, so its methods can be called in any order on any instance.
 */
package app.share2

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import androidx.datastore.core.CorruptionException
import app.download.ProfileFragment
import app.download.dao.ViewHolderBinding
import app.login.interceptor.Device
import app.login.interceptor.SelectionSpan
import app.model2.ItemModel
import app.network2.ConstraintListener
import app.ui.CommandParamsValidator
import bitmap.BitmapProvider
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentCreator
import events.ResultListener
import extractor.EmptyTrack
import extractor.SeekInfo
import extractor.SuspendingRepository
import extractor.TrackOutputSink
import factory.ObjectFactory
import files.ResourcePath
import storage.CorruptionFallback
import strings.StringOps
import text.PrefixStripper
import video.RetrieverInitializer
import java.io.Serializable
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Moved out of AppUtils.kt, and left out of the build (README): its overrides of ad-SDK and
 * library interfaces, which no file declares, its class-file check and its profile fragment
 * helper; nothing in the app calls them.
 *
 * Each override below either does the minimum its interface needs or does nothing.
 */
class AppUtilsSdk: CommandParamsValidator, BitmapProvider, PrefixStripper, CorruptionFallback, TrackOutputSink, SelectionSpan, ComponentCreator, RetrieverInitializer, ObjectFactory, ResultListener, ConstraintListener {
    companion object {
        /**
         * Compares the file name's ending while ignoring case, so both Foo.class and Foo.CLASS
         * count as class files and give false.
         */
        fun isNotClassFile(path: ResourcePath): Boolean = StringOps.endsWith(path.fileName(), ".class", true).not()
        fun newProfileFragment(profile: ItemModel): ProfileFragment {
            return ProfileFragment().apply {
                // The profile travels as a Serializable under the ARG_PROFILE key, so the fragment
                // has to read it back under that same key.
                arguments = Bundle().apply { putSerializable("ARG_PROFILE", profile) }
            }
        }
    }
    override fun trimMemory(level: Int) {

    }
    // Drops the fixed 8-character prefix
    override fun stripPrefix(str: String): String = str.substring(8)
    override fun isSupported(str: String): Boolean = Device.supportedExtraBridgeLauncher.contains(str)
    override fun clearMemory() {}
    override fun obtain(width: Int, height: Int, bitmapConfig: Bitmap.Config ): Bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
    override fun track(id: Int, type: Int): SuspendingRepository = EmptyTrack()
    override fun reset() { }
    /**
     * Each call builds a new sorted concurrent map, whose keys must be non-null and comparable
     * with one another, or inserting them throws.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
    override fun onResult(code: Int, data: Serializable) {}
    override fun setSeekInfo(seekInfo: SeekInfo) = Unit
    override fun create(container: ViewHolderBinding): Any = AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    /**
     * Rethrows the corruption exception, so no fallback value is produced and the read fails.
     */
    override fun handleCorruption(e: CorruptionException) = throw e
    override fun endTracks() {}
    /**
     * Once recycled, the bitmap's pixels are freed and it can no longer be drawn, so callers must
     * drop it.
     */
    override fun release(bitmap: Bitmap) = bitmap.recycle()
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = android.graphics.Bitmap.createBitmap(width, height, config)
    /**
     * Each listed command type names the keys it needs, and all of them must be present; any type
     * not listed passes with any properties. For example, setResizeProperties with only width and
     * height gives false.
     */
    override fun hasRequiredParams(type: String, properties: HashMap<String, Any>): Boolean =
        when (type) {
            "open" -> "url" in properties
            "setResizeProperties" ->
                "width" in properties &&
                    "height" in properties &&
                    "offsetX" in properties &&
                    "offsetY" in properties &&
                    "customClosePosition" in properties &&
                    "allowOffscreen" in properties
            "useCustomClose" -> "useCustomClose" in properties
            "setOrientationProperties" -> "allowOrientationChange" in properties && "forceOrientation" in properties
            "playVideo" -> "url" in properties
            else -> true
        }
    /**
     * data must be a ParcelFileDescriptor, or the cast throws ClassCastException before the
     * retriever is touched.
     */
    override fun initialize(retriever: MediaMetadataRetriever, data: Any) = retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
}
