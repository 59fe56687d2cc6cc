/*
 * The profile's reels tab page; it hands its SecondViewModel to ProfilePageFragment through
 * provideViewModel.
 */
package app.secondtab

import androidx.lifecycle.ViewModelLazy
import app.download.ViewModelFactory
import app.media2.ProfilePageFragment
import app.tab.SecondViewModel
import viewmodel.ViewModelBase

/** The profile's reels tab. */
class SecondTabFragment : ProfilePageFragment<SecondViewModel>() {

    /**
     * Created on first access, then kept in this fragment's own view model store.
     */
    private val viewModelProvider = ViewModelLazy(SecondViewModel::class, { viewModelStore }, { ViewModelFactory(this, 8) })

    override fun provideViewModel(): ViewModelBase = viewModelProvider.value
}
