/*
 * A Function0 whose result depends on caseIndex. Case 0 builds the notifications list source with
 * one row kind, whose holders get their setup through NotificationsClickLambda case 0. Any other
 * index returns the fragment itself, which the fragment uses as its view model store owner.
 */
package app.notifications

import adapters.MenuAdapterSource
import app.bindingitem.ItemConfig
import app.delegates.DispatchingLambda
import com.vellator.instasave.R
import notificationitems.ItemClickHandler
import notificationitems.ItemInterceptor

class AdapterFactory(
    val caseIndex: Int,
    val fragment: NotificationsFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return when ( caseIndex ) {
            0 -> {
                val clickLambda = NotificationsClickLambda(0, fragment)
                val initializeBlock = DispatchingLambda(clickLambda, 17)
                val itemInterceptor = ItemInterceptor
                val itemsList = listOf( ItemConfig(R.layout.item_notification, R.id.adapter_type_notification, ItemClickHandler, itemInterceptor, null, initializeBlock) )
                MenuAdapterSource((itemsList))
            }

            else -> fragment
        }
    }
}
