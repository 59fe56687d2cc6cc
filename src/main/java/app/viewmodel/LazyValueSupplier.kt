package app.viewmodel

import app.download.ViewModelFactory

// Kind 0 supplies the owning screen, any other kind a new view-model factory for it.
class LazyValueSupplier(private val owner: ScreenViewModelHolder, private val kind: Int) : () -> Any{
    override fun invoke(): Any {
        return when(kind){
            0 -> owner
            else -> ViewModelFactory(owner, 4)
        }
    }
}
