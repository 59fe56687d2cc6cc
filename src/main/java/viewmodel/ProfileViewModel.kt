package viewmodel

import com.bumptech.glide.Glide
import com.vellator.instasave.databinding.ItemMediaViewerPhotoBinding

/** What a photo page does when its holder is recycled: kind 14 lets go of its picture. */
class ProfileViewModel(private val binding: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val photo = (binding as ItemMediaViewerPhotoBinding).ivPhoto
        Glide.with(photo).clear(photo)
        return Unit
    }
}
