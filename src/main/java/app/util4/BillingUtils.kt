package app.util4

import java.io.File

object BillingUtils {
    // Replaces the file's text unless append is set.
    fun writeText(file: File, text: CharSequence, append: Boolean) {
        if (append) file.appendText(text.toString()) else file.writeText(text.toString())
    }
}
