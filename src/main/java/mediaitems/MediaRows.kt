package mediaitems

import app.delegates.ListElementFunction

/** Which model each of the viewer's page kinds takes, and the row id each gives its rows. */
object MediaRowCallbacks {
    val photoCheck: (Any?) -> Boolean = { ItemDelegateFactory(4)(it) as Boolean }
    val photoSetup = ItemDelegateFactory(5)
    val videoCheck: (Any?) -> Boolean = { ItemDelegateFactory(6)(it) as Boolean }
    val videoSetup = ItemDelegateFactory(7)
    val audioCheck: (Any?) -> Boolean = { ItemDelegateFactory(0)(it) as Boolean }
    val audioSetup = ItemDelegateFactory(1)
    val errorCheck: (Any?) -> Boolean = { ItemDelegateFactory(2)(it) as Boolean }
    val errorSetup = ItemDelegateFactory(3)
}

/** The row each page kind makes of its model. */
object MediaRowMappers {
    val photo = ListElementFunction.firstVariant
    val video = ListElementFunction.firstVariant
    val audio = ListElementFunction.firstVariant
    val error = ListElementFunction.firstVariant
}
