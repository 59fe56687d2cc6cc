/*
 * Helpers for drawing, opening links and mailing support. Links first try the app package set on
 * the intent, then any handler, and otherwise show a toast. sendEmail attaches content URIs to one
 * send-multiple intent shown through a chooser. sendLogs writes device details to a file, wraps
 * that file and the logger's file as FileProvider URIs, and hands both to sendEmail.
 */
package app.share2

import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import app.settings.DataHelper
import app.util4.BillingUtils
import appcontext.AppProvider
import com.vellator.instasave.R
import logging.AppLogger
import java.io.File
import java.util.Locale

class AppUtils {
    companion object {
        var instance: AppUtils? = null
        /**
         * Returns a Path with one straight segment from (from_0, from_1) to (to_0, to_1).
         */
        fun createLine(from_0: Float, from_1: Float, to_0: Float, to_1: Float): Path {
            val path = Path()
            path.moveTo(from_0, from_1)
            path.lineTo(to_0, to_1)
            return path
        }
        fun openInInstagram(context: Context, url: String) {
            try {
                val instaAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                instaAppIntent.setPackage("com.instagram.android")
                context.startActivity(instaAppIntent)
            } catch (e: Throwable) {
                // Fall back to any app that can open the link
                try {
                    // Uses the same URL with no package, so the system picks whichever installed
                    // app can view it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Throwable) {
                    // The toast text and context come from the application context, not the
                    // caller's context.
                    val message = AppProvider.get().applicationContext.getString(R.string.message_open_instagram)
                    Toast.makeText(AppProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
                }
            }
        }
        // Callers also open links under these names.
        fun openLink(context: Context, url: String) = openInInstagram(context, url)

        fun openUrl(context: Context, url: String) = openInInstagram(context, url)

        fun sendEmail(context: Context, files: ArrayList<Uri> = ArrayList()) {
            val recipients = arrayOf("support@contact.example")
            try {
                val multipleIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    // Lets the receiving mail app read the FileProvider content URIs in the stream
                    // extra.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    type= "message/rfc822"
                    putExtra(Intent.EXTRA_EMAIL, recipients)
                    putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject))
                    // With the default empty list, the mail opens with no attachments.
                    if (files.isNotEmpty())
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                }
                // If no app can handle the chooser, startActivity throws and the toast below runs
                // instead.
                context.startActivity(Intent.createChooser(multipleIntent, context.getString(R.string.email_chooser)))
            } catch (e: Throwable) {
                val message = AppProvider.get().applicationContext.getString(R.string.email_application_not_exist)
                Toast.makeText(AppProvider.get().applicationContext, message, Toast.LENGTH_LONG).show()
            }
        }

    }
    fun sendLogs(context: Context) {
        val logger = AppLogger.instance
        val sharingFiles = ArrayList<Uri>().apply {
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            add(FileProvider.getUriForFile(context, "com.example.saver", logger.logFile))
        }
        val detailedInfo = StringBuilder().apply {
            // The premium line appears only for premium users; the other lines are always written.
            if (DataHelper.instance.hasPremiumAccess()) append("PremiumUser: yes\n")
            append("SDK: " + Build.VERSION.SDK_INT).append('\n')
            append("Brand: " + Build.BRAND).append('\n')
            append("Model: " + Build.MODEL).append('\n')
            append("Language: " + Locale.getDefault().displayName)
            append("\nAppVersionCode: 107\nAppVersionName: 3.11.8\n")
            // Android 11 (R) and above use getInstallSourceInfo, and older releases use
            // getInstallerPackageName. Any failure becomes null and is written as "Installer:
            // null".
            val installSource = runCatching {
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
        // The text is written to the file before its URI is built, so the attachment holds the
        // details just gathered.
        BillingUtils.writeText(crashInfoFile, detailedInfo, false)
        sharingFiles.add(FileProvider.getUriForFile(context, "com.example.saver", crashInfoFile))
        sendEmail(context, sharingFiles)
    }
}
