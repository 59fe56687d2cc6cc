package app.owner

import androidx.lifecycle.ViewModelStoreOwner

/** Kind 4: the owner a screen's view model lives in, as the producer gives it. */
class ViewModelOwnerProvider(private val producer: () -> Any, kind: Int) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
