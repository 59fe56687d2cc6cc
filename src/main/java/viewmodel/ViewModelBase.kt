package viewmodel

import androidx.lifecycle.ViewModel

/** The base of the screens' view models. */
abstract class ViewModelBase : ViewModel() {

    public override fun onCleared() {
        super.onCleared()
    }
}
