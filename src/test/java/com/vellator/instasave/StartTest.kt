/*
 * Checks that the launcher intent targets MainActivity. Once that activity is set up and the main
 * looper drained, its binding root must be the content view's first child and the frame layout
 * must be visible.
 */
package com.vellator.instasave

import android.os.Looper
import android.view.View
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherStartsAndShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The binding root must be the very view placed under android.R.id.content, not a second
        // inflated copy.
        assertSame(activity.binding.root, activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frameLayout).visibility)
    }
}
