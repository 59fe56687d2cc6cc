/*
 * Function object that accepts a ClassSerialDescriptorBuilder and leaves it unchanged.
 */
package raldenor

object IgnoreAction : (ClassSerialDescriptorBuilder) -> Unit {
    operator override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // do nothing
    }
}
