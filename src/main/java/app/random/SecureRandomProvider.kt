/*
 * Serves java.util.Random instances taken from a RandomHolder built with 5.
 */
package app.random

import app.holder.RandomHolder
import java.util.Random

class SecureRandomProvider : RandomProvider() {

    private val randomHolder = RandomHolder(5)

    override fun javaRandom(): Random =
        randomHolder.get()
}
