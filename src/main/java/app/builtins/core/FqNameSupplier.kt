/*
 * Produces a primitive type's identifier lazily: kind 0 gives its array type name, and any other
 * kind gives its type name.
 */
package app.builtins.core

internal class FqNameSupplier(
        val primitiveType : PrimitiveType, val kind : Int
        ) : Function0<Any?> {

    override fun invoke() : Any? = when(kind) {
        0 -> NameUtils.INSTANCE.identifier(primitiveType.arrayTypeName)
        else -> NameUtils.INSTANCE.identifier(primitiveType.typeName)
    }
}
