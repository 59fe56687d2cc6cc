package app.sessions

/**
 * Holds the reflection property reference created for this class.
 */
object SessionProperties {

    @JvmField
    val properties: Array<Yg.v_2> = arrayOf(
        kotlin.jvm.internal.B_2.a.h(kotlin.jvm.internal.w_2(SessionProperties::class.java))
    )

}
