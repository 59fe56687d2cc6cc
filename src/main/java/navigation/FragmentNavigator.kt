package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import export.ExportRequest
import java.io.IOException
import org.jsoup.HttpStatusException

/** The screens of a host activity: finds the one a container shows, and shows others. */
open class FragmentNavigator(val activity: BaseViewModelActivity) {

    fun findFragment(@IdRes containerId: Int): Fragment? =
        activity.supportFragmentManager.findFragmentById(containerId)

    companion object {

        /** Shows the screen in the host's container; mask marks defaulted arguments. */
        @JvmStatic
        fun navigate(router: FragmentManagerCallback, fragment: Fragment, addToBackStack: Boolean = false, mask: Int = 0) {
            router.replaceFragment(fragment, addToBackStack)
        }

        @JvmStatic
        fun open(host: FragmentManagerCallback, fragment: Fragment, addToBackStack: Boolean, mask: Int) {
            host.replaceFragment(fragment, addToBackStack)
        }

        /** The chooser of the download's media, for the host to show. */
        @JvmStatic
        fun showChooser(info: DownloadInfo) = ExportRequest(info)

        @JvmStatic
        fun toDownloadResponse(info: DownloadInfo) = showChooser(info)

        /**
         * A failure to reach the host at all; an HTTP error status is an answer, not a network
         * error.
         */
        @JvmStatic
        fun isNetworkError(throwable: Throwable): Boolean =
            throwable is IOException && throwable !is HttpStatusException
    }
}
