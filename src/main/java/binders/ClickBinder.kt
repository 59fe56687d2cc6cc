package binders

import app.bindingitem.ModelItemHolder
import com.vellator.instasave.databinding.ItemOverviewAuthorizationBinding
import common.AppUtils

/** Binds a row whose one action is a tap: kind 11 the login row's button, 12 the feed's header. */
class ClickBinder(private val onClick: () -> Any?, private val kind: Int) : (ModelItemHolder) -> Any? {
    override fun invoke(holder: ModelItemHolder): Any? {
        val target = if (kind == 11) ItemOverviewAuthorizationBinding.bind(holder.view).authorizeBtn else holder.view
        AppUtils.setClickListener(target, 0L, { onClick() }, 3)
        return Unit
    }
}
