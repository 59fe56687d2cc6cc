package app.share2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.datastore.core.CorruptionException
import app.download.ProfileFragment
import app.download.dao.ViewHolderBinding
import app.login.interceptor.Device
import app.login.interceptor.SelectionSpan
import app.model2.ItemModel
import app.network2.ConstraintListener
import app.settings.DataHelper
import app.ui.CommandParamsValidator
import app.util4.BillingUtils
import appcontext.AppProvider
import bitmap.BitmapProvider
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.vellator.instasave.R
import components.ComponentCreator
import events.ResultListener
import extractor.EmptyTrack
import extractor.SeekInfo
import extractor.SuspendingRepository
import extractor.TrackOutputSink
import factory.ObjectFactory
import files.ResourcePath
import logging.AppLogger
import storage.CorruptionFallback
import strings.StringOps
import text.PrefixStripper
import video.RetrieverInitializer
import java.io.File
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Each override below either does the minimum its interface needs or does nothing.
 */
class AppUtils: CommandParamsValidator, BitmapProvider, PrefixStripper, CorruptionFallback, TrackOutputSink, SelectionSpan, ComponentCreator, RetrieverInitializer, ObjectFactory, ResultListener, ConstraintListener {
    companion object {
        var instance: AppUtils? = null
        /**
         * The match ignores case, so ".CLASS" and ".Class" files also return false.
         */
        fun isNotClassFile(path: ResourcePath): Boolean = StringOps.endsWith(path.fileName(), ".class", true).not()

        fun createLine(from_0: Float, from_1: Float, to_0: Float, to_1: Float): Path {
            val path = Path()
            path.moveTo(from_0, from_1)
            path.lineTo(to_0, to_1)
            return path
        }
        fun newProfileFragment(profile: ItemModel): ProfileFragment {
            return ProfileFragment().apply {
                arguments = Bundle().apply { putSerializable("ARG_PROFILE", profile) }
            }
        }
        /**
         * Tries the package set on the intent first. If that fails, any app that can view the link
         * is used. If that also fails, a toast is shown from the application context.
         */
        fun openInInstagram(context: Context, url: String) {
            try {
                val instaAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                instaAppIntent.setPackage("com.instagram.android")
                context.startActivity(instaAppIntent)
            } catch (e: Throwable) {
                // Fall back to any app that can open the link
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Throwable) {
                    val message = AppProvider.get().applicationContext.getString(R.string.message_open_instagram)
                    Toast.makeText(AppProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
                }
            }
        }
        /**
         * Any failure, including having no app to send mail, ends in a toast rather than an
         * exception.
         */
        fun sendEmail(context: Context, files: ArrayList<Uri> = ArrayList()) {
            val recipients = arrayOf("support@contact.example")
            try {
                val multipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    // Lets the receiving app read the content URIs attached below.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    type= "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, recipients)
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject))
                    // The stream extra is added only when there are attachments.
                    if (files.isNotEmpty())
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                }
                context.startActivity(Intent.createChooser(multipleIntent, context.getString(R.string.email_chooser)))
            } catch (e: Throwable) {
                val message = AppProvider.get().applicationContext.getString(R.string.email_application_not_exist)
                Toast.makeText(AppProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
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
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()
    override fun onResult(code: Int, data: Serializable) {}
    override fun setSeekInfo(seekInfo: SeekInfo) = Unit
    override fun create(container: ViewHolderBinding): Any = AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    /**
     * Corruption is never recovered here; the caller always gets the exception.
     */
    override fun handleCorruption(e: CorruptionException) = throw e
    override fun endTracks() {}
    /**
     * The bitmap can't be used after this.
     */
    override fun release(bitmap: Bitmap) = bitmap.recycle()
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap = android.graphics.Bitmap.createBitmap(width, height, config)
    /**
     * Only checks that keys are present, not their values. Unknown command types always pass.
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
     * data must be a ParcelFileDescriptor or this throws ClassCastException.
     */
    override fun initialize(retriever: MediaMetadataRetriever, data: Any) = retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    /**
     * Attaches two files, the log file and a freshly written device-info file. Both use the same
     * FileProvider authority, which must match the one the provider is declared with.
     */
    fun sendLogs(context: Context) {
        val logger = AppLogger.instance
        val sharingFiles = ArrayList<Uri>().apply {
            add(FileProvider.getUriForFile(context, "com.example.saver", logger.logFile))
        }
        val detailedInfo = StringBuilder().apply {
            // The premium line appears only for users with premium access.
            if (DataHelper.instance.hasPremiumAccess()) append("PremiumUser: yes\n")
            append("SDK: " + Build.VERSION.SDK_INT).append('\n')
            append("Brand: " + Build.BRAND).append('\n')
            append("Model: " + Build.MODEL).append('\n')
            // No newline here, because the next append starts with one.
            append("Language: " + Locale.getDefault().displayName)
            append("\nAppVersionCode: 107\nAppVersionName: 3.11.8\n")
            // Any failure or missing installer gives null, written out as "Installer: null".
            val installSource = runCatching {
                // From API 30 this uses getInstallSourceInfo; older versions use
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AppProvider.get().packageManager
                        .getInstallSourceInfo(AppProvider.get().packageName ?: "com.example.saver").installingPackageName
                } else {
                    AppProvider.get().packageManager
                        .getInstallerPackageName(AppProvider.get().packageName ?: "com.example.saver")
                }
            }.getOrNull()
            append("Installer: " + installSource)
            append('\n')
        }
        val crashInfoFile = File(logger.deviceInfoPath)
        BillingUtils.writeText(crashInfoFile, detailedInfo, false)
        sharingFiles.add(FileProvider.getUriForFile(context, "com.example.saver", crashInfoFile))
        sendEmail(context, sharingFiles)
    }
}
