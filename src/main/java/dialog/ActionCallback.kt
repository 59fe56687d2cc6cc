/*
 * Curried builders: each takes a callback and returns a function that feeds it an item, a bound
 * holder delegate or a permission verdict.
 */
package dialog

import app.bindingitem.ModelItemHolder
import app.profile.ErrorItemDelegate
import com.vellator.instasave.databinding.ItemErrorBinding
import dialogdata.ActionItem

val actionCallback: ((ActionItem) -> Unit) -> (ActionItem) -> Unit = { callback -> { callback(it) } }

/**
 * Binds the holder's view as an error item and installs the delegate.
 */
val adapterCallback: ((Any?) -> Unit) -> (
    (ModelItemHolder) -> Unit
) = { callback -> { holder -> holder.setDelegate(ErrorItemDelegate(ItemErrorBinding.bind(holder.view), holder, callback)) } }

// Reports true only when every requested permission was granted
val permissionsCallback: ((Boolean) -> Unit) -> (Map<String, Boolean>) -> Unit =
    { callback -> { permissions -> callback(permissions.all { it.value }) } }
