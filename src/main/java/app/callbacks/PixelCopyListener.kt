/*
 * Delivers a PixelCopy result by kind: kind 0 forwards it to m9_2.a, and any other kind stores
 * success (result 0, PixelCopy.SUCCESS) in the AtomicBoolean before counting down the latch, so a
 * thread released by the latch reads the result.
 */
package app.callbacks

import android.view.PixelCopy
import com.inmobi.media.m9_2
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class PixelCopyListener(
    val ref: Serializable,
    val target: Any,
    val kind: Int
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        when (kind) {
            0 -> m9_2.a(ref as Ref.BooleanRef, target as m9_2, copyResult)
            else -> {
                (ref as AtomicBoolean).set(copyResult == 0)
                (target as CountDownLatch).countDown()
            }
        }
    }
}
