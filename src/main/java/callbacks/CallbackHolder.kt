package callbacks

import app.home.RepositoryReference

/** The activity view models that take download events; each one is in it while it lives. */
object CallbackHolder {
    @JvmField
    val callbacks = ArrayList<RepositoryReference>()
}
