package app.types

import capturedtypes.CapturedType
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance

/**
 * A substitution that maps a CapturedType constructor to its stored projection. An in-variance
 * projection is turned into an out-projection of the same type. Any other constructor returns
 * null, which leaves it unsubstituted.
 */
public class CapturedTypeProjector : TypeSubstitution() {
    override fun substitute(key: TypeConstructor): TypeProjection? {
        val captured = key as? CapturedType ?: return null

        if (captured.projection().hasInVariance()) {
            // Replaced by an out-projection of the same type
            return TypeProjectionImpl(captured.projection().type(), Variance.OUT_VARIANCE)
        }

        return captured.projection()
    }
}
