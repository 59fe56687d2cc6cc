package errorview

import app.bindingitem.ModelItemHolder
import com.vellator.instasave.databinding.ItemErrorBinding
import errors.ErrorInfo

/** Binds an error row (kind 24, the overview's): the error and its buttons, which go to onClick. */
class ErrorBindAction(
    private val binding: ItemErrorBinding,
    private val holder: ModelItemHolder,
    private val onClick: (Any?) -> Any?,
    private val kind: Int,
) : (List<Any?>) -> Any? {
    override fun invoke(payloads: List<Any?>): Any? {
        binding.errorView.show(holder.item as ErrorInfo) { onClick(it) }
        return Unit
    }
}
