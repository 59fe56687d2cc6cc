package hash

// The hashCode helper of the model classes: adds the field's hash and moves on by the multiplier.
object HashCombiner {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, field: Any?): Int = (hash + field.hashCode()) * multiplier
}
