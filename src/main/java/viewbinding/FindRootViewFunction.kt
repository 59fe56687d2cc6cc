/*
 * Wraps the static FeedItem.findRootView as a Function1 from Activity to View. The companion
 * provides one shared instance.
 */
package viewbinding

import android.app.Activity
import android.view.View
import bindingutils.FeedItem
import kotlin.jvm.internal.FunctionReferenceImpl

class FindRootViewFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Activity, View> {
    companion object {
        /**
         * These arguments describe the reference (arity 1, owner, name and JVM signature) for
         * reflection and equality.
         */
        public final val FindRootViewFunction: FindRootViewFunction = viewbinding.FindRootViewFunction(
            1, FeedItem::class.java, "findRootView",
            "findRootView(Landroid/app/Activity;)Landroid/view/View;", 1
        )
    }

    override fun invoke(it: Activity): View {
        return FeedItem.findRootView(it)
    }
}
