package app.common

import androidx.lifecycle.ViewModelStoreOwner

/** The owner of a screen's view model, as block gives it; kind tells the screens apart. */
class OwnerProducerLambda(private val block: () -> Any?, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = block() as ViewModelStoreOwner
}
