/*
 * Lazily supplies built-ins through two fixed instances: LOADER (kind 0) finds a BuiltInsLoader
 * through ServiceLoader, and DEFAULT (any other kind) builds and initializes a BuiltInsImpl. The
 * result is returned untyped, so callers must cast it.
 */
package app.builtins.core

import app.keyed.ModuleName
import java.util.ServiceLoader

internal class BuiltInsFactory(val kind : Int) : Function0<Any?> {

    companion object {
        val LOADER = BuiltInsFactory(0)
        val DEFAULT = BuiltInsFactory(1)
    }

    override fun invoke() : Any? = when(kind) {
        // Only the first registered implementation is used, and finding none throws an
        // IllegalStateException.
        0 -> ServiceLoader.load(
                BuiltInsLoader::class.java,
                BuiltInsLoader::class.java.classLoader
            )
            .firstOrNull() ?: error(
                "No BuiltInsLoader implementation was found. Please ensure that " +
                        "the META-INF/services/ is not stripped from your application and " +
                        "that the Java virtual machine is not running under a security manager"
            )
        else -> {
            BuiltInsImpl(ModuleName("DefaultBuiltIns")).also { builtins ->
                builtins.initialize(false)
            }
        }
    }
}
