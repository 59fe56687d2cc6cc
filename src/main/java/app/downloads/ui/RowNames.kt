package app.downloads.ui

import app.bindingitem.ModelItemHolder
import media.ErrorItem

// The list's rows, their holders and a failed download's row under the names the row binders
// read them by.

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BindingItem<Model> = app.bindingitem.BindingItem

/** The row's stable id, from its model's id. */
internal var BindingItem<*>.value: Any?
    get() = identifier
    set(id) {
        identifier = id as? Long ?: id.hashCode().toLong()
    }

/** The model the holder shows now. */
internal fun ModelItemHolder.getItem() = item

internal val ErrorItem.previewPath get() = thumbnailPath
internal val ErrorItem.subtitle get() = date
internal val ErrorItem.errorMessage get() = message
internal val ErrorItem.actions get() = buttons
