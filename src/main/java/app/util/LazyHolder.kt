/*
 * Computes the value from knockX on the first get and returns that same value on every later call.
 */
package app.util

import app.inject.InstanceProvider

class LazyHolder(private val type: Int, private val knockX: () -> Any?) : InstanceProvider{

    val value: Any? by lazy(knockX)
    override fun get() : Any?{
       return value
    }
}
