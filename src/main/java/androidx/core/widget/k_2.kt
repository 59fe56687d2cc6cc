package androidx.core.widget

import android.view.View
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding

/**
 * The app's image-load callback under this name: when a photo page's picture comes, the progress
 * goes; when it can't be read, the page shows its error picture instead.
 */
class k_2(private val binding: ItemMediaViewerPhotoBinding) {

    fun onSuccess() {
        binding.progressBar.visibility = View.GONE
    }

    fun onError() {
        binding.progressBar.visibility = View.GONE
        binding.tvError.visibility = View.VISIBLE
    }
}
