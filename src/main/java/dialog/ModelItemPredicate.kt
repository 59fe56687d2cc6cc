/*
 * Type checks for list items, and a holder binder that does nothing.
 */
package dialog

import app.bindingitem.ModelItemHolder

val isDialogModel: (Any?) -> Boolean = { item -> item is DialogModel }
val isEventModel: (Any?) -> Boolean = { item -> item is ConstraintListener }

val bindDelegate: (ModelItemHolder) -> Unit = { }
