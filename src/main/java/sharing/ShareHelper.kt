package sharing

import interactor.ShareInteractor

object ShareHelper {

    /** Queues a link shared from another app for download. */
    fun save(interactor: ShareInteractor, url: String) = interactor.addUrl(url)
}
