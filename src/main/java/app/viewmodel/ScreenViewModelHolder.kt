/*
 * Profile-page fragment that obtains its AccountRequestHandler view model lazily through
 * ViewModelLazy. The owner behind the store and the creation extras comes from one shared lazy
 * value built on LazyValueSupplier kind 0, which supplies this fragment. The factory is a new
 * ViewModelFactory from LazyValueSupplier kind 1.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.ViewModelBase
import app.media2.ProfilePageFragment
import app.producer.OwnerProducerLambda
import premium.ViewModelOwnerLambda

class ScreenViewModelHolder : ProfilePageFragment<AccountRequestHandler>(){

  private val viewModelProvider: ViewModelLazy<AccountRequestHandler>

  companion object{

      const val DEFAULT_VALUE = 0
  }


    init {
        val block = LazyValueSupplier( this, 0)
        // NONE skips synchronization, so this lazy must be read from only one thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProducerLambda(block, 10))
        val storeProducer = ViewModelOwnerLambda( ownerLazy, 12)
        @Suppress("UNCHECKED_CAST")
        val factoryProducer = LazyValueSupplier( this, 1) as () -> ViewModelProvider.Factory
         viewModelProvider = ViewModelLazy(
              AccountRequestHandler::class, { storeProducer() as ViewModelStore }, factoryProducer, { ViewModelOwnerLambda( ownerLazy, 13)() as CreationExtras })
    }
    


  override fun provideViewModel(): ViewModelBase {
     // The first access creates the view model or fetches it from the store; later accesses return
     // the cached instance.
     val viewModel = viewModelProvider.value
      return viewModel
  }
    
}
