package ui

/** The message of an error row: a text resource, or the text itself. */
sealed class ErrorMessage {
    class Res(val res: Int) : ErrorMessage()

    class Text(val text: String) : ErrorMessage()

    fun text(context: android.content.Context) = if (this is Res) context.getString(res) else (this as Text).text
}

fun ErrorMessage(text: String): ErrorMessage = ErrorMessage.Text(text)
