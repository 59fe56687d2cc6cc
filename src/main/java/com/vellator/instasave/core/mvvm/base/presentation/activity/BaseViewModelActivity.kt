package com.vellator.instasave.core.mvvm.base.presentation.activity

import androidx.appcompat.app.AppCompatActivity
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import navigation.FragmentNavigator
import premium.PremiumFragment

/**
 * The host of the screens: they are shown in its fragment container and closed through it.
 */
abstract class BaseViewModelActivity : AppCompatActivity(), FragmentManagerCallback {

    /** The container the screens are shown in. */
    abstract val fragmentContainerId: Int

    val navigator: FragmentNavigator by lazy { FragmentNavigator(this) }

    /** Shows the premium screen over the current one. */
    fun openPremium() = FragmentNavigator.open(this, PremiumFragment(), true, 12)

    /** Closes the current screen: the previous one comes back, or the activity ends. */
    fun dismissFragment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
