package formatting

import android.content.Context
import com.bumptech.glide.c_2
import errors.ErrorType

/** The title of a failed download's message, after its error. */
object TitleFormatter {
    fun format(error: ErrorType, context: Context): String = context.getString(c_2.E0(error))
}

/** The text of a failed download's message, after its error. */
object TextFormatter {
    fun format(error: ErrorType, context: Context): String = context.getString(c_2.D0(error))
}
