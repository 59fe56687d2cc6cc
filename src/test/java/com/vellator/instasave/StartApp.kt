/*
 * A Robolectric run that starts the app's entry activity and records what it shows. The intent is
 * chosen first and resolved through the package manager to an activity class. That class is built,
 * set up and followed by a drained main looper. Only after that idle can a handover to a second
 * activity be seen, and the activity finally shown is the one whose window is printed and drawn.
 */
package com.vellator.instasave

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: launches the app as a user would (the launcher, or the activity that takes
 * a shared link when -Dshare.text is given), prints the view tree and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Unset or empty means the launcher intent; a value such as -Dshare.text=hello is sent as
        // plain-text share text to the app's own package.
        val shared = System.getProperty("share.text")
        val intent = if (shared.isNullOrEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.packageName)
                .putExtra(Intent.EXTRA_TEXT, shared)
        }
        // Resolving the intent, rather than naming a class, finds whichever activity the manifest
        // maps to it; the !! fails the run when none does.
        val component = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent.setClassName(app, component.name))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A share target may finish at once and hand over to another activity.
        val next = shadowOf(activity).nextStartedActivity
        // Only a finishing activity that started a successor is replaced; a finishing one with no
        // successor is still the one drawn.
        val shown = if (activity.isFinishing && next != null) {
            Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        } else {
            activity
        }
        val root = shown.window.decorView
        println("Showing ${shown.javaClass.name}")
        printTree(root, "")
        // The bitmap takes the decor view's laid-out size, so setup must already have measured it
        // under the screen given in the qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun printTree(view: View, indent: String) {
        // Hidden views and their whole subtrees are skipped; each level indents two more spaces
        // and prints the class, the id's entry name when it resolves, and any non-empty text.
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
        }
    }
}
