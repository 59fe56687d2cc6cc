package listener

import androidx.fragment.app.FragmentManager
import com.vellator.instasave.mvvm.main.activity.presentation.manager.NotificationRightManager
import main.MainFragment

/** Keeps the manager's idea of the screen shown up to date; an empty container is the home screen. */
class NotificationBackStackListener(private val manager: NotificationRightManager) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        manager.fragmentClass = manager.fragmentManager.findFragment(manager.containerId)?.javaClass
            ?: MainFragment::class.java
    }
}
