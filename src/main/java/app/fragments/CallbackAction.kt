/*
 * Implements a one-argument function over RepositoryHolder whose behaviour depends on its id. The
 * two shared instances pass either the holder repository's attachTarget or its detachTarget to
 * e_2.g.
 */
package app.fragments

import app.home.RepositoryHolder
import com.bumptech.glide.e_2
import kotlin.jvm.internal.Lambda

class CallbackAction(arity: Int, private val id: Int) : Lambda<Unit>(arity), Function1<RepositoryHolder, Unit> {
    companion object {
        val attachAction = CallbackAction(1, id = 0)
        val detachAction = CallbackAction(1, id = 1)
    }

    override fun invoke(holder: RepositoryHolder) {
        // Only id 0 selects attachTarget; every other id, including 1, selects detachTarget.
        when (id) {
            0 -> {
                e_2.g(holder.repository.attachTarget)
            }
            else -> {
                e_2.g(holder.repository.detachTarget)
            }
        }
    }
}
