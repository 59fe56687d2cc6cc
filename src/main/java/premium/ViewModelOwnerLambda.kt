/*
 * Supplies view-model pieces from a lazily resolved owner: its ViewModelStore, or its default
 * CreationExtras.
 */
package premium

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelOwnerLambda(

    private val lazyOwner: Lazy<ViewModelStoreOwner>,

    private val kind:Int

) : () -> Any {

    override fun invoke():Any{

        return when(kind){

            // Only these even kinds return the store; odd, negative and larger kinds fall to the
            // extras branch.
            0,2,4,6,8,10,12,14,16,18,20,22,24,26,28 ->{

                lazyOwner.value.viewModelStore

            }

            else ->{

                val owner = lazyOwner.value

                // Owners without a default factory get the empty extras.
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelCreationExtras
                else
                    CreationExtras.Empty

            }

        }

    }

}
