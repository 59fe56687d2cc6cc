package app.keyed

import app.names.PackageFqName

 class KeyedFunctionHolder(
    private val identity: PackageFqName,
    private val factory: () -> Any
) {

    // Only the identity takes part in equality; the factory is ignored.
    override fun equals(other: Any?): Boolean {
        // Requires an exact class match, so a subclass never compares equal.
        return this === other || (other != null && other.javaClass == KeyedFunctionHolder::class.java
                && identity == (other as KeyedFunctionHolder).identity)
    }

    /**
     * Hashes identity only, matching equals.
     */
    override fun hashCode(): Int =
        identity.hashCode()
}
