package app.profile

import android.view.View
import com.vellator.instasave.databinding.ItemWelcomeBenefitsBinding
import app.bindingitem.ModelItemHolder
import listeners.ClickCallback
import welcome.WelcomeBenefitsItem
import app.welcome.WelcomeSetupLambda

/**
 * A single callable whose behavior is chosen by kind. primary, secondary and tertiary are cast
 * inside each branch, so a kind given the wrong argument types throws ClassCastException. The
 * kinds in the build; the others wait in BindingAction.kt.
 */
class BindingAction(
	val primary: Any?,
	val secondary: Any?,
	val tertiary: Any?,
	val kind: Int
) : (Any?) -> Any? {

	override fun invoke(arg: Any?): Any? {
		val done = Unit
		val second = secondary
		val third = tertiary
		val first = primary
		return when (kind) {
			6 -> {
				val binding = first as ItemWelcomeBenefitsBinding
				binding.ivCheck.visibility = if (((second as ModelItemHolder).item as WelcomeBenefitsItem).isChecked) View.VISIBLE else View.GONE
				val listener = ClickCallback(third as WelcomeSetupLambda, 21)
				binding.root.setOnClickListener(listener)
				done
			}

			else -> throw IllegalArgumentException("Unknown kind $kind")
		}
	}
}
