/*
 * A predicate, shared through instance, that is true only when the wrapper's constructor is a
 * CapturedType.
 */
package app.types

import capturedtypes.CapturedType
import types.TypeWrapper

public class CapturedTypeCheck : (TypeWrapper) -> Boolean {
    override fun invoke(type: TypeWrapper): Boolean {
        return type.constructor is CapturedType
    }

    public companion object {
        public val instance: CapturedTypeCheck = CapturedTypeCheck()
    }
}
