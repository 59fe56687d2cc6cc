package app.home

import androidx.appcompat.app.AppCompatActivity
import app.ui.dialog.DialogHost
import app.ui.dialog.PremiumOfferDialog
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument function whose work is picked by index. Target is cast to the type that branch
 * expects, so a mismatched pairing fails with ClassCastException only when invoked. The indexes in
 * the build; the others wait in ProviderLambda.kt.
 */
class ProviderLambda(val target: Any?, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            3 -> {
                // Collects the context and every fragment (one level of children deep) that is a dialog host
                val hosts = ArrayList<DialogHost>()
                // A detached dialog has no context, and the result is then an empty list.
                val context = (target as PremiumOfferDialog).context
                if (context != null) {
                    if (context is DialogHost) {
                        hosts.add(context)
                    }
                    if (context is AppCompatActivity) {
                        val fragments = context.supportFragmentManager.fragments
                        // A fragment that is a host and also has host children adds itself first,
                        // then its children.
                        for (fragment in fragments) {
                            if (fragment is DialogHost) {
                                hosts.add(fragment)
                            }
                            val children = fragment.childFragmentManager.fragments
                            for (child in children) {
                                if (child is DialogHost) {
                                    hosts.add(child)
                                }
                            }
                        }
                    }
                }
                hosts
            }

            else -> throw IllegalArgumentException("Unknown index $index")
        }
    }
}
