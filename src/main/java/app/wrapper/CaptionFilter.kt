/*
 * Implements many unrelated callback, property and factory interfaces in one class whose only
 * mutable field, delegate, holds whatever object the chosen constructor stored. Each overridden
 * method casts delegate to the type it expects and forwards the call to it. Each constructor sets
 * type and delegate together, so a caller may only invoke the methods that match the delegate it
 * built with. Any other call fails with a ClassCastException at the cast. type is read only by the
 * single-Int constructor, toString and r, and the hh builder methods all return this, so chained
 * calls keep the same instance.
 */
package app.wrapper

import A2.d_2
import Bi.m_2
import C8.IsLinkValidContinuation
import Mb.ProfilePhotoAction
import Mb.ProfileDownloadMode
import P.H0
import P.I0_2
import P.K0_2
import P.e_2
import P.w_2
import S2.q_2
import S2.r_2
import S2.z_2
import S3.s_2
import S3.t_2
import Se.h_2
import Xf.Z_2
import Yf.L0_2
import Yf.S0_2
import Zf.i
import Zf.j_2
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.webkit.WebView
import androidx.appcompat.widget.p1_2
import androidx.core.view.WindowInsetsCompat
import androidx.profileinstaller.ProfileInstallReceiver
import com.appodeal.ads.d0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import app.holder.TaggedHolder

// Shared wrapper: [type] selects which role [delegate] plays.
class CaptionFilter : E1.b_2, Mc.a_2, j3.a_2, e_2, r_2<Any, Any>, M2.b_2<Any>, t_2, S5.a_2, h_2,
    Continuation<Any?, Any?>, ReadWriteProperty<Any?, Any?>, w_2, Y1.w_2, S0_2, hh.t_2<hh.u_2>, r8.a_2 {

    /**
     * Set once by each constructor. It picks the default delegate in the single-Int constructor
     * and chooses the branch in toString and r.
     */
    val type: Int
    /**
     * getValue and setValue treat this field as a WeakReference, so using the instance as a
     * property delegate replaces whatever the constructor stored here.
     */
    var delegate: Any? = null

    constructor(type: Int) {
        this.type = type
        // Codes not listed here get an empty SparseArray. For example, type 24 starts an
        // AtomicInteger at 0, and type 14 gives r its z_2 cache.
        delegate = when (type) {
            9 -> CopyOnWriteArrayList<Any>()
            14 -> z_2(7)
            20 -> Uri.EMPTY
            24 -> AtomicInteger(0)
            else -> SparseArray<Any?>()
        }
    }

    /**
     * Leaves delegate null, and flag is never read. Any method that casts delegate to a non-null
     * type fails until setValue fills it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(info: ContentInfo) {
        type = 11
        delegate = info
    }

    /**
     * The caller supplies both the role object and its code, so the caller must keep the two
     * consistent.
     */
    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    constructor(context: Context) {
        type = 5
        // Opens the same file as the default shared-preferences helper, package name plus
        // "_preferences", in private mode. getBooleanPref and putValue therefore read and write
        // the app's default preferences.
        delegate =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    constructor(dataHelper: app.settings.DataHelper) {
        type = 0
        delegate = dataHelper
    }

    constructor(window: Window, view: View) {
        type = 12
        val keyboardController = d_2(view)
        // Picks the controller by API level. R and above wrap the platform insets controller and
        // keep the window in field d, O through Q use I0_2, and older versions use H0. All three
        // share the keyboard controller built from view.
        delegate = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> K0_2(window.insetsController, keyboardController)
                .also { it.d = window }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> I0_2(window, keyboardController)
            else -> H0(window, keyboardController)
        }
    }

    constructor(stream: FileInputStream) {
        type = 2
        delegate = m_2(stream, ii.a_2.a)
    }

    constructor(mode: ProfileDownloadMode) {
        type = 28
        delegate = mode
    }

    // True as soon as one entry of any group passes the check on the holder's dispatcher.
    suspend fun containsMatchingEntry(groups: List<*>): Boolean {
        // Checks run one at a time, each switching to the holder's dispatcher and suspending until
        // it finishes. The first true ends the scan, so later links are never checked, and an
        // empty list or empty groups give false.
        for (group in groups) {
            for (entry in (group as K8.LinkGroup).links as Iterable<*>) {
                // The cast is repeated for each entry; if delegate is not a TaggedHolder, the
                // first entry throws.
                val holder = delegate as TaggedHolder
                val matched = withContext(
                    holder.dispatcher as CoroutineDispatcher,
                    IsLinkValidContinuation(holder, (entry as K8.LinkEntry).link, null)
                )
                if (matched as Boolean) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only POSTS mode yields links. Items whose titleVisible is false are dropped, and each
     * remaining item becomes a post URL built from its share item's shortcode. For example, three
     * items with one hidden title give two links, while any other mode wraps an empty list.
     */
    fun buildInstagramLinks(objects: List<*>): Any = ProfilePhotoAction(
        when (delegate as ProfileDownloadMode) {
            ProfileDownloadMode.POSTS -> objects.filter { (it as Ob.PostItem).titleVisible }
                .map { Mb.PostLink("https://www.instagram.com/p/${(it as Ob.PostItem).shareItem.shortcode}/") }
            else -> emptyList()
        }
    )

    fun getBooleanPref(key: String, defaultValue: Boolean): Boolean {
        return (delegate as SharedPreferences).getBoolean(key, defaultValue)
    }

    fun putValue(value: Any, key: String) {
        val preferences = delegate as SharedPreferences
        // Each branch opens its own editor and calls apply(), so one call writes exactly one key,
        // and the write finishes asynchronously. A Double or any other unlisted type reaches the
        // exception.
        when (value) {
            is String -> preferences.edit().putString(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is Float -> preferences.edit().putFloat(key, value).apply()
            is Long -> preferences.edit().putLong(key, value).apply()
            else -> {
                throw IllegalArgumentException("Argument type value not supported")
            }
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Returns null both when delegate is null and when the referent has already been
        // collected.
        val reference = delegate as WeakReference<*>?
        return reference?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Only a weak reference is kept, so the value can be garbage-collected while still
        // assigned. Passing null clears delegate outright.
        delegate = if (value != null) {
            WeakReference<Any?>(value)
        } else {
            null
        }
    }

    fun setFlag(value: Boolean) {
        val state = delegate as L0_2
        state.W.M0(state.D, value)
    }

    override fun toString(): String =
        when (type) {
            // Only type 11 prints the wrapped ContentInfo; every other type falls back to the
            // default identity string.
            11 -> "ContentInfoCompat{" + (delegate as ContentInfo?) + "}"
            else -> super.toString()
        }

    fun writeWithPayload(
        headers: Z_2,
        payload: ByteArray?
    ) {
        // Opens a traced section that is closed on both exits, the normal path and after a throw.
        gg.b_2.c()
        try {
            val stream = delegate as j_2
            // The path starts as a slash followed by the stream's l.d. A non-null payload marks
            // the stream through s and is encoded into the query string, so payload P gives
            // "/name?" followed by P's encoding.
            var path = "/${stream.l.d}"
            payload?.let {
                stream.s = true
                path = "$path?${A5.d_2.d.c(payload)}"
            }
            // Holds the lock on p.w while i.k writes the headers and path, so writes that share
            // this lock cannot interleave.
            synchronized(stream.p.w) {
                i.k(stream.p, headers, path)
            }
        } catch (e: Throwable) {
            try {
                // Ends the traced section started above.
                gg.b_2.a.javaClass
            } catch (closeError: Throwable) {
                // A failure while closing the section is attached to the original error instead of
                // replacing it.
                e.addSuppressed(closeError)
            }
            throw e
        }
        // Ends the traced section started above.
        gg.b_2.a.javaClass
    }

    override fun A(): Array<String> = (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun B(): Int = (delegate as ContentInfo).flags

    override fun C(bundle: Bundle) {
        (delegate as K5.d_2).a("clx", "_ae", bundle)
    }

    /**
     * Accepts any Uri instance, whatever the delegate holds.
     */
    override fun D(value: Any): Boolean = value is Uri

    /**
     * E, a, c, f, g, j, k, l, p, s, t, u, v, w, y and z ignore their arguments and return this.
     * Chaining them leaves the builder unchanged until build casts delegate to Yh.c_2.
     */
    override fun E(): hh.t_2<hh.u_2> = this

    override fun a(kind: Int): hh.t_2<hh.u_2> = this

    override fun b(): Any {
        val factories = delegate as p1_2
        val firstExecutor = factories.b as R2.e_2
        val firstListener = factories.g as O2.n_2
        val secondListener = factories.h as O2.n_2
        val secondExecutor = factories.c as R2.e_2
        val thirdExecutor = factories.d as R2.e_2
        val fourthExecutor = factories.f as R2.e_2
        val pool = factories.i as d0
        // Argument order differs from field order: the executors come from b, c, d and f, then the
        // listeners from g and h, then the pool from i.
        return O2.r_2(firstExecutor, secondExecutor, thirdExecutor, fourthExecutor, firstListener, secondListener, pool)
    }

    override fun build(): hh.u_2 = delegate as Yh.c_2

    override fun c(): hh.t_2<hh.u_2> = this

    /**
     * The raw provider object is first wrapped by Zi.b_2.M into the boundary interface type, then
     * cast to it.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface =
        Zi.b_2.M(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface

    override fun d(): ContentInfo = delegate as ContentInfo

    override fun e(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = delegate as AppBarLayout
        // Insets are kept only when the app bar fits system windows; otherwise the stored insets
        // are cleared to null.
        val newInsets = if (appBar.fitsSystemWindows) {
            compat
        } else {
            null
        }
        // Objects.equals tolerates null on either side, so relayout is skipped whenever the insets
        // are unchanged.
        if (!Objects.equals(appBar.i, newInsets)) {
            appBar.i = newInsets
            // Drawing is enabled only when x is set and the top inset is positive.
            appBar.setWillNotDraw(!(appBar.x != null && appBar.topInset > 0))
            appBar.requestLayout()
        }
        // Returns the input unchanged, so the insets are not consumed here.
        return compat
    }

    override fun f(type: Wh.w_2): hh.t_2<hh.u_2> = this

    override fun g(name: Fh.f_2): hh.t_2<hh.u_2> = this

    override fun getSource(): Int = (delegate as ContentInfo).source

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        Zi.b_2.M(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface

    override fun h(): ClipData = (delegate as ContentInfo).clip

    override fun j(value: kh.v_2): hh.t_2<hh.u_2> = this

    override fun k(): hh.t_2<hh.u_2> = this

    override fun l(): hh.t_2<hh.u_2> = this

    override fun m(code: Int, data: Serializable?) {
        // Code 9 and any code not listed map to an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors, with data passed as the throwable, so data must
        // be null or a Throwable for them. All other codes are debug logs, and every code is then
        // set as the receiver's result.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override suspend fun n(input: List<*>): Any = buildInstagramLinks(input)

    override fun o(data: Any, file: File, options: M2.h_2): Boolean {
        val stream = data as InputStream
        val arrayPool = delegate as P2.f_2
        // Borrows a 64 KiB buffer from the array pool; the finally block always returns it.
        val buffer = arrayPool.d(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            // Copies until read returns -1. A zero-byte read writes nothing and loops again.
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            // success becomes true only after close succeeds, so a failure while closing still
            // reports false.
            success = true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closing again releases the file when the loop threw. A repeated close after success
            // has its IOException ignored.
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.h(buffer)
        }
        return success
    }

    override fun onClose(view: s_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onClose")
        val interstitial = delegate as S3.g_2
        // S3.g_2.b runs before the guard on g, so it runs on every close. The listener and d()
        // fire only on the first close.
        S3.g_2.b(interstitial)
        if (!interstitial.g) {
            interstitial.g = true
            interstitial.e?.onClose(interstitial)
            // i_3 decides whether d() also runs after the listener has been notified.
            if (interstitial.i_3) {
                interstitial.d()
            }
        }
    }

    /**
     * Shows a fixed drawable resource on the holder's image when loading fails.
     */
    override fun onError() {
        (delegate as Ia.ImageItemHolder).binding.image.setImageResource(2131231184)
    }

    override fun onExpand(view: s_2) {}

    override fun onExpired(view: s_2, error: P3.b_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onExpired (%s)", error)
        val interstitial = delegate as S3.g_2
        interstitial.e?.onExpired(interstitial, error)
    }

    override fun onLoadFailed(view: s_2, error: P3.b_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onLoadFailed (%s)", error)
        val interstitial = delegate as S3.g_2
        S3.g_2.b(interstitial)
        // Marks the interstitial as not loaded and sets h before notifying. Listener e may be
        // null, and the notification is then skipped.
        interstitial.f = false
        interstitial.h = true
        interstitial.e?.onLoadFailed(interstitial, error)
    }

    override fun onLoaded(view: s_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onLoaded")
        val interstitial = delegate as S3.g_2
        interstitial.f = true
        interstitial.e?.onLoaded(interstitial)
    }

    override fun onOpenBrowser(view: s_2, url: String, handler: T3.c_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
        val interstitial = delegate as S3.g_2
        interstitial.e?.onOpenBrowser(interstitial, url, handler)
    }

    override fun onPlayVideo(view: s_2, url: String) {
        S3.i.a("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
        val interstitial = delegate as S3.g_2
        interstitial.e?.onPlayVideo(interstitial, url)
    }

    override fun onShowFailed(view: s_2, error: P3.b_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onShowFailed (%s)", error)
        val interstitial = delegate as S3.g_2
        S3.g_2.b(interstitial)
        interstitial.f = false
        interstitial.h = true
        // Unlike onLoadFailed, the error goes through c() rather than straight to the listener.
        interstitial.c(error)
    }

    override fun onShown(view: s_2) {
        S3.i.a("MraidInterstitial", "ViewListener - onShown")
        val interstitial = delegate as S3.g_2
        // b is set to true before the listener hears of the show.
        interstitial.b.set(true)
        interstitial.e?.onShown(interstitial)
    }

    override fun onSuccess() {}

    override fun p(list: List<*>): hh.t_2<hh.u_2> = this

    override fun q() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Suppress("UNCHECKED_CAST")
    override fun r(multiFactory: S2.w_2): q_2<Any, Any> {
        // Type 14 uses the z_2 cache made by the single-Int constructor. Every other type expects
        // a Resources delegate and asks multiFactory for a Uri-to-AssetFileDescriptor loader.
        when (type) {
            14 -> {
                val cache = delegate as z_2
                return S2.c_2(cache, 1) as q_2<Any, Any>
            }
            else -> {
                val assetLoader = multiFactory.b(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = delegate as Resources
                return S2.b_2(resources, assetLoader) as q_2<Any, Any>
            }
        }
    }

    override fun s(owner: hh.e_2): hh.t_2<hh.u_2> = this

    override fun t(): hh.t_2<hh.u_2> = this

    /**
     * Ignores the task's result and runs the stored Callable. An exception it throws makes the
     * continuation's task fail.
     */
    override fun then(task: Task<Any?>): Any? = (delegate as Callable<*>).call()

    override fun u(value: hh.y_2): hh.t_2<hh.u_2> = this

    override fun v(): hh.t_2<hh.u_2> = this

    override fun w(): hh.t_2<hh.u_2> = this

    /**
     * Returns the stored Uri, which type 20 sets to Uri.EMPTY at construction.
     */
    override fun x(): Any = delegate as Uri

    override fun y(argument: hh.o_2): hh.t_2<hh.u_2> = this

    override fun z(additionalAnnotations: ih.h_2): hh.t_2<hh.u_2> = this
}
