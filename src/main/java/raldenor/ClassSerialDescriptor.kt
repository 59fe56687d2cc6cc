/*
 * Describes a class's serial shape by copying the builder's element names, descriptors,
 * annotations and optional flags into position-indexed arrays plus a name-to-index map. Index
 * lookups read the arrays, and name lookups use the map. Equality checks the serial name, type
 * parameters, element count and each element's serial name and kind. The hash is computed lazily,
 * once.
 */
package raldenor

import app.bidding.IndexedProvider
import mappers.IndexedMapper
import support.ReelsMediaStep
import support.SerializerHolder
import validation.Validator

class ClassSerialDescriptor(
    override val serialName: String,
    override val kind: Validator,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: ClassSerialDescriptorBuilder,
) : SerialDescriptor, SerializerHolder {
    private val annotationList: List<Annotation> = builder.annotations
    override val annotations get() = annotationList

    /**
     * The array serves getElementName by position, while elementNameSet backs elementNames.
     */
    private val elementNameArray = builder.elementNames.toTypedArray()
    override val elementNames get() = elementNameSet

    private val elementNameSet: Set<String> = HashSet(builder.elementNames)

    private val elementDescriptors = ReelsMediaStep.toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    private val elementOptional = builder.elementOptional.toBooleanArray()
    /**
     * If a name repeats, associate keeps its later index: [a, b, a] maps a to 2.
     */
    private val indexByName = elementNameArray.withIndex().associate { it.value to it.index }
    private val typeParameterDescriptors = ReelsMediaStep.toDescriptorArray(typeParameters)

    /**
     * Computed on the first hashCode call and cached afterwards; hashCode casts the result to
     * Number.
     */
    private val lazyHash by lazy { IndexedProvider(this, 15).invoke() }

    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false

    /**
     * Indexes past the array end throw ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementName(index: Int): String = elementNameArray[index]

    // -3 marks an unknown element name
    override fun getElementIndex(name: String): Int = indexByName[name] ?: -3
    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun hashCode(): Int = (lazyHash as Number).toInt()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassSerialDescriptor) return false
        if (serialName != other.serialName) return false

        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors))
            return false
        if (elementsCount != other.elementsCount) return false
        // Elements are compared only by serial name and kind, not by element names, annotations or
        // optional flags.
        for (index in 0 until elementsCount) {
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName ||
                elementDescriptors[index].kind != other.getElementDescriptor(index).kind) {
                return false
            }
        }

        return true
    }

    /**
     * Renders serialName(e0, e1, ...), with each element's text produced by IndexedMapper for its
     * index; zero elements give serialName().
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        separator = ", ",
        prefix = "$serialName(",
        postfix = ")",
        transform = { IndexedMapper(this, 20).invoke(it) }
    )
}
