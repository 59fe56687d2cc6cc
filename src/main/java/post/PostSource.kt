package post

import com.yandex.mobile.ads.instream.media3.Ub.IeHjeL
import posts.ViewState

data class PostSource(
    val post: ViewState
) {
    /** The Post row; the grid tells posts apart by its id. */
    val item get() = post.post

    /**
     * The prefix comes from an external constant; only the closing parenthesis is literal.
     */
    override fun toString(): String = IeHjeL.hYOmMlTBKDsezLP + post + ")"
}
