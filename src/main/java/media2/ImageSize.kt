/*
 * Holds an image's width and height; area gives their product, e.g. 1080 by 1350 gives 1458000.
 */
package media2

import java.io.Serializable

data class ImageSize(val width: Int, val height: Int) : Serializable {
    fun area() = width * height
}
