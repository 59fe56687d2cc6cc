/*
 * Gives each of the four item classes a type check and an id setter, picked by kind: 0–1 audio,
 * 2–3 error, 4–5 photo, 6–7 video.
 */
package mediaitems

import app.bindingitem.BindingItem

// Even kinds test the item's type, odd kinds copy the item's id into the delegate.
class ItemDelegateFactory(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> p1 is AudioItem
            1 -> {
                val delegate = p1 as BindingItem
                delegate.id = (delegate.item as AudioItem).id
                Unit
            }
            2 -> p1 is ErrorItem
            3 -> {
                val delegate = p1 as BindingItem
                delegate.id = (delegate.item as ErrorItem).id
                Unit
            }
            4 -> p1 is PhotoItem
            5 -> {
                val delegate = p1 as BindingItem
                delegate.id = (delegate.item as PhotoItem).id
                Unit
            }
            6 -> p1 is VideoItem
            else -> {
                val delegate = p1 as BindingItem
                delegate.id = (delegate.item as VideoItem).id
                Unit
            }
        }
    }
}
