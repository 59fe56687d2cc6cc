package com.appodeal.ads

/**
 * The app's lambdas that R8 merged under this name: kind 4 is the transform of the Cookie parts a
 * downloader site is sent, each part as it is.
 */
class e_2(private val arity: Int, private val kind: Int) : (String) -> CharSequence {
    override fun invoke(part: String): CharSequence = part
}
