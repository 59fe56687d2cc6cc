package androidx.lifecycle

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import channel.NotificationChannelType
import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import notification.NotificationImportance

/** The workers' notification builders under this name. */
object c1_2 {

    /** A notification on its channel (made on first use); the block sets what it shows. */
    @JvmStatic
    fun A(
        context: Context,
        block: (NotificationCompat.Builder) -> Unit,
        channelId: String,
        channelName: String,
        importance: NotificationImportance
    ): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(channelId, channelName, importance.value))
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
        block(builder)
        return builder.build()
    }

    /**
     * A prompt about one download: both buttons open the app, which asks what to do with the
     * download (it reads the download's flags); the delete intent runs when it is swiped away.
     */
    @JvmStatic
    fun y(
        context: Context,
        deleteIntent: Intent?,
        downloadId: String,
        title: String,
        body: String,
        positive: String,
        negative: String
    ): Notification {
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val open = PendingIntent.getActivity(
            context, downloadId.hashCode(),
            Intent(context, MainActivity::class.java).putExtra("KEY_DOWNLOAD_ID", downloadId), flags
        )
        return A(context, { builder ->
            builder.setContentTitle(title)
                .setContentText(body)
                .setContentIntent(open)
                .setAutoCancel(true)
                .addAction(0, positive, open)
                .addAction(0, negative, open)
            deleteIntent?.let { builder.setDeleteIntent(PendingIntent.getBroadcast(context, downloadId.hashCode(), it, flags)) }
        }, NotificationChannelType.BACKGROUND_DOWNLOAD.channelId, context.getString(R.string.channel_name_background_download), NotificationImportance.IMPORTANCE_HIGH)
    }
}
