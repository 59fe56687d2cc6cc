/*
 * Groups a type parameter descriptor with the KotlinType used for its in-projection and its
 * out-projection.
 */
package app.types

import descriptors.TypeParameterDescriptor
import types.KotlinType

public class TypeParameterProjection(
    public val typeParameter: TypeParameterDescriptor,
    public val inProjection: KotlinType,
    public val outProjection: KotlinType
)
