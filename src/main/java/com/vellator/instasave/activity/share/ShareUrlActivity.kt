/*
 * Takes text shared into the app and either saves it in the background or forwards it to the main
 * screen. onResume reads the EXTRA_TEXT string and passes it to handleSharedUrl in a coroutine,
 * and a null text just finishes the activity. For a non-profile link, with remote config loaded,
 * the background-download flag on and downloading allowed, the URL is copied to the clipboard,
 * saved through ShareHelper and handed to ShareFinishJob. Every other case opens MainActivity with
 * the URL.
 */
package com.vellator.instasave.activity.share

import sharing.ShareHelper
import app.share.ShareFinishJob
import link.UrlType
import util.PermissionHelper
import util.WorkInitializer
import interactor.ShareInteractor
import state.NetworkState
import config.RemoteConfigStore
import provider.ContextProvider
import storage.ScopedStorage
import parser.UrlParser
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ShareUrlActivity : AppCompatActivity() {

    /**
     * Looked up from Koin only on first .value access, which happens only on the background-save
     * path.
     */
    private val shareInteractor: Lazy<ShareInteractor> =
        lazy { KoinJavaComponent.get<ShareInteractor>(ShareInteractor::class.java) }
    private val remoteConfig: Lazy<RemoteConfigStore> =
        lazy { KoinJavaComponent.get<RemoteConfigStore>(RemoteConfigStore::class.java) }

    /**
     * Runs on every resume, not only on creation, so the same intent text is handled again each
     * time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            handleSharedUrl(this@ShareUrlActivity, intent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    companion object {
        suspend fun handleSharedUrl(activity: ShareUrlActivity, url: String?) {
            if (url == null) {
                activity.finish()
                return
            }

            // Cleaning may return null; extraction is then skipped and type receives null.
            val cleanUrl = UrlParser.clean(url)
            val extractedUrl = cleanUrl?.let { UrlParser.extract(cleanUrl) }
            val type = UrlParser.type(extractedUrl)

            // If any condition is false, including remote config not yet loaded, the code falls
            // through to opening MainActivity; the flag defaults to true when the key is missing.
            if (type != UrlType.PROFILE && activity.remoteConfig.value.isLoaded && activity.remoteConfig.value.preferences.getBoolean("KEY_BACKGROUND_DOWNLOAD_ENABLED", true) && PermissionHelper.canDownload(activity)) {
                WorkInitializer.initWorkManager(ContextProvider.get().applicationContext)

                // With state NONE and an existing local database, the URL is handed to the main screen instead
                val databaseExists = RemoteConfigStore.state == NetworkState.NONE && ContextProvider.get().applicationContext.databaseList()
                    .contains("InstaSaveDatabase")

                // The background save also needs either scoped storage or a granted
                // WRITE_EXTERNAL_STORAGE permission.
                if (!databaseExists && (ScopedStorage.isScoped() || ContextCompat.checkSelfPermission(
                        ContextProvider.get().applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    // clipboard
                    runCatching {
                        // Inside runCatching, so a clipboard failure does not stop the save that
                        // follows.
                        val clipboard =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                null, url
                            )
                        )
                    }

                    // save url
                    ShareHelper.save(activity.shareInteractor.value, url)

                    // Tied to the activity's lifecycleScope, so the job stops if the activity is
                    // destroyed; the return skips the MainActivity launch.
                    activity.lifecycleScope.launch {
                        ShareFinishJob(activity, url).run()
                    }
                    return
                }
            }

            // start activity
            activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                // The raw url is passed, not the cleaned or extracted form.
                putExtra("KEY_SHARE_URL", url)
            })
            activity.finish()
        }
    }
}
