package premium

import app.home.ViewModelFactory

/**
 * Supplies a new view-model factory on each call.
 */
class ViewModelFactoryLambda : () -> Any {

    /**
     * One shared instance is enough because invoke keeps no state.
     */
    companion object {
        @JvmField
        val factory = ViewModelFactoryLambda()
    }

    override fun invoke(): Any = ViewModelFactory(1)
}
