/*
 * Welcome factoryProducer that builds a new ViewModelFactory(6) per call.
 */
package app.welcome

import app.home.ViewModelFactory

object PagerAdapterProvider : Function0<ViewModelFactory> {

    override fun invoke(): ViewModelFactory = ViewModelFactory(6)
}
