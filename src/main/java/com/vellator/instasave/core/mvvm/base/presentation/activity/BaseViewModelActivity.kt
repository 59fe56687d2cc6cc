package com.vellator.instasave.core.mvvm.base.presentation.activity

import androidx.appcompat.app.AppCompatActivity
import com.vellator.instasave.core.mvvm.base.presentation.callbacks.FragmentManagerCallback
import app.mvvm.BaseFragmentView
import navigation.BackPressHandler
import navigation.FragmentNavigator
import premium.PremiumFragment

/**
 * The host of the screens: they are shown in its fragment container and closed through it.
 */
abstract class BaseViewModelActivity : AppCompatActivity(), FragmentManagerCallback {

    /** The container the screens are shown in. */
    abstract val fragmentContainerId: Int

    val navigator: FragmentNavigator by lazy { FragmentNavigator(this) }

    /** Back goes to the screen shown, which closes itself or handles it otherwise. */
    @Deprecated("The screens take back through BaseFragmentView.onBackPressed")
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(fragmentContainerId)
        when (screen) {
            is BaseFragmentView -> screen.onBackPressed()
            is BackPressHandler -> screen.onBackPressed()
            else -> @Suppress("DEPRECATION") super.onBackPressed()
        }
    }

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

    // The screens close themselves under these names too.
    fun closeScreen() = dismissFragment()
    fun closeFragment() = dismissFragment()
    fun navigateBack() = dismissFragment()
    fun goBack() = dismissFragment()
    fun close() = dismissFragment()
    fun handleNavigation() = dismissFragment()
    fun onSessionExpired() = dismissFragment()
}
