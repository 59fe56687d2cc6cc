/*
 * Builds an insertion-ordered set of top-level class ids, one per primitive type name followed by
 * three fixed built-in names.
 */
package app.builtins.core

import names.ClassId

object BuiltinFqNames {
    val fqNames: Set<ClassId> =
        PrimitiveType.TYPE_SET
            .map { NameUtils.INSTANCE.identifier(it.typeName) }
            .plus(arrayListOf(BuiltInNames.first.toSafe(), BuiltInNames.second.toSafe(), BuiltInNames.third.toSafe()))
            .mapTo(LinkedHashSet(), ClassId::topLevel)
}
