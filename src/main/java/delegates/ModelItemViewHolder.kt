/*
 * The model item holder under the name the list delegates use.
 */
package delegates

typealias ModelItemViewHolder = app.bindingitem.ModelItemHolder
