package app.thirdtab

import androidx.lifecycle.ViewModelLazy
import app.download.ViewModelFactory
import app.media2.ProfilePageFragment
import viewmodel.ViewModelBase

/** The tab of the posts the profile is tagged in. */
class ThirdTabFragment : ProfilePageFragment<ThirdTabViewModel>() {

    private val viewModelProvider = ViewModelLazy(ThirdTabViewModel::class, { viewModelStore }, { ViewModelFactory(this, 3) })

    override fun provideViewModel(): ViewModelBase = viewModelProvider.value
}
