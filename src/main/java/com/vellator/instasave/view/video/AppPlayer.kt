/*
 * Wraps an ExoPlayer view in a layout with a preview image, a play button, a progress bar and an
 * empty-file image. The constructor inflates the layout and builds a first player, and `ready`
 * becomes true only if inflation succeeds; the guarded methods do nothing until then. `showVideo`
 * and `playMedia` both hide every child, build a fresh player, turn the source into a URI string
 * through `resolveUri` and attach it as the media source. If no URI resolves, the empty-file image
 * is shown instead. `setMedia` maps a page's resource to a video source and goes through
 * `showVideo`.
 */
package com.vellator.instasave.view.video

import content.UriAccess

import imageloading.load
import imageloading.loadImage
import imageloading.loadVideoThumbnail

import logging.AppLogger

import media.VideoSource

import playback.PlayerStateListener

import report.EventReporter
import report.ReportEvent

import storage.StorageAccess

import video.SavedVideoSource
import video.UriVideoSource

import media2.LocalMediaLink
import media2.ResourceEntry
import resource.MediaResource

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.InflateException
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ViewAppPlayerBinding

import java.io.File

class AppPlayer(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Lazy because `bind(this)` can only find the children after `inflate` in `init` has added
     * them.
     */
    private val binding by lazy {
        ViewAppPlayerBinding.bind(this)
    }

    /**
     * Read on every access, so callers always reach the player that `resetPlayer` attached last
     * rather than one it has already released.
     */
    private val player get() = binding.playerView.player as ExoPlayer

    /**
     * Stays false when inflation threw, which turns the guarded calls into no-ops.
     */
    private var ready = false

    init {
        try {
            inflate(context, R.layout.view_app_player, this)
            resetPlayer(isPlay = false)

            // `playWhenReady` is set before `prepare`, so playback starts as soon as buffering
            // ends.
            binding.ivPlay.setOnClickListener {
                it.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                player.playWhenReady = true
                player.prepare()
            }
            ready = true
        } catch (e: InflateException) {
            AppLogger.error(e)
            EventReporter.report(ReportEvent.PLAYER_INFLATE_FAILED)
        }
    }

    // The screens follow the playback with their own listeners.
    fun addListener(listener: Player.Listener) {
        if (ready) player.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        if (ready) player.removeListener(listener)
    }

    fun pausePlayback() {
        if (ready) player.pause()
    }

    fun resetPlayer(isPlay: Boolean) {
        with(binding.playerView) {
            // The previous player is released before the new one replaces it, so the view never
            // keeps two players alive.
            player?.release()
            ExoPlayer.Builder(this@AppPlayer.context).build().apply {
                addListener(PlayerStateListener(binding, isPlay))
            }.apply {
                player = this
            }
        }
    }

    fun releasePlayer() {
        if (ready) player.release()
    }

    /**
     * The preview drawable is cleared as well as hidden, so an earlier video's image cannot show
     * through.
     */
    fun hideAllViews() {
        listOf(
            binding.playerView,
            binding.ivEmptyFile,
            binding.ivPlay,
            binding.progressBar,
        ).forEach { it.visibility = View.GONE }
        binding.ivPreview.apply {
            setImageDrawable(null)
            visibility = View.GONE
        }
    }

    /**
     * A URI source is returned unchanged. A saved source uses its content URI when content URIs
     * are in use or no local path exists, and returns it only if that URI is readable. Otherwise
     * it returns a file URI when the file exists. For example, a local path to a deleted file
     * gives null.
     */
    fun resolveUri(source: VideoSource): String? {
        when (source) {
            is UriVideoSource -> {
                return source.uri
            }

            is SavedVideoSource -> {
                if (StorageAccess.useContentUri() || source.localUri == null) {
                    return if (UriAccess.isReadable(context, source.uri.toUri())) source.uri else null
                } else {
                    val localVideoFile = File(source.localUri)

                    if (localVideoFile.exists()) {
                        return Uri.fromFile(localVideoFile).toString()
                    }
                }
            }
        }

        return null
    }

    /**
     * Both branches end in `Unit`, so the function returns the same thing whether or not the view
     * is ready.
     */
    fun showVideo(source: VideoSource, previewUri: String?) = if (ready) {
        hideAllViews()
        resetPlayer(isPlay = false)

        val videoUri = resolveUri(source)

        if (videoUri != null) {
            player.setMediaSource(
                DefaultMediaSourceFactory(context).createMediaSource(
                    MediaItem.fromUri(videoUri)
                )
            )

            // In PlayerView a timeout of zero stops the controls from hiding on their own.
            binding.playerView.controllerShowTimeoutMs = 0
            binding.ivPlay.visibility = View.VISIBLE

            if (previewUri != null) {
                binding.ivPreview.visibility = View.VISIBLE
                binding.ivPreview.load(
                    uri = previewUri.toUri(),
                    placeholder = R.color.reddit_background
                )
                // The player's own artwork view also gets the preview, with an empty success
                // callback.
                binding.playerView.findViewById<ImageView>(R.id.exo_artwork).load(
                    uri = previewUri.toUri(),
                    placeholder = R.color.reddit_background,
                    onSuccess = { _, _ ->

                    }
                )
            }
        } else {
            binding.ivEmptyFile.visibility = View.VISIBLE
        }

        Unit
    } else {
        Unit
    }

    fun playMedia(
        source: VideoSource,
        previewUri: String?,
    ) = if (ready) {
        hideAllViews()
        resetPlayer(isPlay = true)

        val sourceUri = resolveUri(source)

        if (sourceUri != null) {
            player.setMediaSource(
                DefaultMediaSourceFactory(context).createMediaSource(
                    MediaItem.fromUri(sourceUri)
                )
            )

            // A given preview takes priority. A saved source without one gets a thumbnail taken
            // from the file. Any other source is prepared at once behind the progress bar, with no
            // tap needed.
            when {
                previewUri != null -> {
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.ivPreview.loadImage(previewUri)
                }

                source is SavedVideoSource -> {
                    binding.ivPlay.visibility = View.VISIBLE
                    binding.ivPreview.visibility = View.VISIBLE
                    binding.ivPreview.loadVideoThumbnail(source)
                }

                else -> {
                    binding.progressBar.visibility = View.VISIBLE
                    player.prepare()
                }
            }
        } else {
            binding.ivEmptyFile.visibility = View.VISIBLE
        }

        Unit
    } else {
        Unit
    }

    // The media viewer's pages use these names.
    fun pause() = pausePlayback()

    fun release() = releasePlayer()

    /** Shows a page's file, saved or online, under its preview, ready to play on a tap. */
    fun setMedia(resource: MediaResource?, previewUri: String?) = when (resource) {
        is LocalMediaLink -> showVideo(SavedVideoSource(resource.uri, resource.path), previewUri)
        is ResourceEntry -> showVideo(UriVideoSource(resource.url), previewUri)
        else -> {
            // Null and any other resource type skip `resolveUri` and go straight to the empty-file
            // image, without rebuilding the player.
            hideAllViews()
            binding.ivEmptyFile.visibility = View.VISIBLE
        }
    }
}
