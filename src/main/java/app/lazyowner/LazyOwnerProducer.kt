package app.lazyowner

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * What a view model lazy reads from its owner, made on first use: kind 9 the owner's store, kind
 * 10 its creation extras (empty when it gives no default factory).
 */
class LazyOwnerProducer(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        9 -> owner.value.viewModelStore
        else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
