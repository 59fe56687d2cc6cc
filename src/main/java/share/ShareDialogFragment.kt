package share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.media.common.SavedMedia
import model.ShareMediaInfo

/**
 * The share screen: offers the saved files of a post (its ARG_SHARE_MEDIA_INFO) to the apps that
 * take several at once, then goes back.
 */
class ShareDialogFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val info = requireArguments().getSerializable("ARG_SHARE_MEDIA_INFO") as ShareMediaInfo
            val files = info.media.map { Uri.parse((it as SavedMedia).resource.uri) }
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files))
                .setType("*/*")
            startActivity(Intent.createChooser(intent, getText(R.string.share_chooser_title)))
        }
        parentFragmentManager.popBackStack()
    }
}
