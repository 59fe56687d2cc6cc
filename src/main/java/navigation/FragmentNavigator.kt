package navigation

import java.io.IOException
import org.jsoup.HttpStatusException

class FragmentNavigator {
    companion object {
        /**
         * A failure to reach the host at all; an HTTP error status is an answer, not a network
         * error.
         */
        @JvmStatic
        fun isNetworkError(throwable: Throwable): Boolean =
            throwable is IOException && throwable !is HttpStatusException
    }
}
