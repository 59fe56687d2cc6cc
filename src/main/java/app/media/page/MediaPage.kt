package app.media.page

import app.bindingitem.BindingItem
import app.delegates.ListElementFunction
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import kotlin.jvm.internal.Lambda

/** One page of the media choice: a medium of the post and whether it is chosen. */
class MediaPage(val media: MediaInfo, var isSelected: Boolean)

/** The media choice's row kind: which models are its pages (IS_ITEM), and a row's id (SAME_ITEM). */
class MediaPageCheck private constructor(private val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (variant) {
        0 -> arg is MediaPage
        else -> {
            val row = arg as BindingItem
            // The post's own id of the medium, so a page keeps its row when the choices change.
            row.identifier = (row.tag as MediaPage).media.instagramId.hashCode().toLong()
            Unit
        }
    }

    companion object {
        @JvmField
        val IS_ITEM = MediaPageCheck(0)

        @JvmField
        val SAME_ITEM = MediaPageCheck(1)
    }
}

/** Makes a page's row of the kind that accepts it: the lists' shared row function. */
class MediaPageLambda private constructor() {

    companion object {
        @JvmField
        val INSTANCE = ListElementFunction.thirdVariant
    }
}
