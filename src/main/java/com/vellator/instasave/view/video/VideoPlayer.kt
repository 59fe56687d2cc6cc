/*
 * Hosts an ExoPlayer in an inflated layout and chooses which widgets show: the preview with its
 * play button, the spinner, the player surface or the empty-file image. setMedia hides every
 * widget, builds a fresh player through initPlayer and turns the Resource into a URI string. It
 * then either shows a thumbnail that waits for a tap or starts loading at once. initPlayer must
 * have run before the player getter is read, since its cast fails when the view has no player.
 */
package com.vellator.instasave.view.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.d_2
import com.vellator.instasave.R
import com.vellator.instasave.databinding.ViewVideoPlayerBinding
import files.exists
import h6.o_2
import images.loadThumbnail
import java.io.File
import media.LocalResource
import media.RemoteResource
import media.Resource
import storage.hasScopedStorage

class VideoPlayer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Lazy because property initializers run before init, so a direct bind would look for children
     * before inflate has added them.
     */
    private val bindingLazy = lazy { ViewVideoPlayerBinding.bind(this) }

    private val binding: ViewVideoPlayerBinding
        get() = bindingLazy.value

    private val player
        get() = binding.playerView.player as ExoPlayer

    init {
        inflate(context, R.layout.view_video_player, this)
        initPlayer()

        // A tap hides the button and shows the spinner, which PlayerListener hides again at state
        // 3 or on an error.
        binding.ivPlay.setOnClickListener {
            binding.ivPlay.isVisible = false
            binding.progressBar.isVisible = true
            player.u(true)
            player.e()
        }
    }

    fun stopPlayback() {
        player.b()
    }

    fun initPlayer() {
        binding.playerView.player?.a()
        binding.playerView.apply {
            // Each call makes a new player with its own PlayerListener bound to the same widgets.
            player = ExoPlayer.Builder(this@VideoPlayer.context)
                .build()
                .apply {
                    w(PlayerListener(binding))
                }
        }
    }

    fun releasePlayer() {
        player.a()
    }

    fun setMedia(resource: Resource?, previewUrl: String?) {
        binding.playerView.isVisible = false
        binding.ivEmptyFile.isVisible = false
        binding.ivPreview.setImageDrawable(null)
        binding.ivPreview.isVisible = false
        binding.ivPlay.isVisible = false
        binding.progressBar.isVisible = false
        initPlayer()

        val url: String? = when (resource) {
            is RemoteResource -> {
                resource.url
            }
            is LocalResource -> {
                // With scoped storage only the content URI is checked, and the path is not
                // consulted.
                if (hasScopedStorage()) {
                    val uri = Uri.parse(resource.uri)
                    if (uri.exists(context)) {
                        resource.uri
                    } else null
                } else {
                    // Without scoped storage, a local resource is read by its path; one without a
                    // path is read by its content URI.
                    val path = resource.path
                    if (path == null) {
                        if (Uri.parse(resource.uri).exists(context)) {
                            resource.uri
                        } else null
                    } else {
                        val file = File(path)
                        if (file.exists()) {
                            file.toUri().toString()
                        } else null
                    }
                }

            }
            else -> {
                null
            }
        }
        if (url != null) {
            val mediaItem = MediaItem.fromUri(url)
            player.c(
                d_2(
                    o_2.a_2(context),
                    u4.g_2()
                )
                    .b(mediaItem)
            )
            // A preview URL is preferred over a thumbnail from the local resource; with neither,
            // loading starts at once behind the spinner.
            if (previewUrl != null) {
                binding.ivPlay.isVisible = true
                binding.ivPreview.isVisible = true
                binding.ivPreview.loadThumbnail(previewUrl)
            } else if (resource is LocalResource) {
                binding.ivPlay.isVisible = true
                binding.ivPreview.isVisible = true
                binding.ivPreview.loadThumbnail(resource)
            } else {
                binding.progressBar.isVisible = true
                player.e()
            }
        } else {
            // Because every widget was hidden above, only the empty-file image remains visible.
            binding.ivEmptyFile.isVisible = true
        }
    }
}
