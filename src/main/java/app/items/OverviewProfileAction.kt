/*
 * Runs a_2.m on the bound row's avatar; OverviewProfilesBinder registers this as the row's recycle
 * action.
 */
package app.items

import com.vellator.instasave.databinding.ItemOverviewProfileBinding

class OverviewProfileAction(
    val binding: ItemOverviewProfileBinding,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        androidx.appcompat.app.a_2.m(binding.avatar)
        return Unit
    }
}
