/*
 * Holds nine two-argument lambdas, FILTER_0 to FILTER_8. Each one passes the list, a parameter
 * name and the item to ParameterChecks.checkListParameter and returns whatever that check returns.
 */
package app.help.filters

import app.checks.ParameterChecks
import com.yandex.mobile.ads.instream.media3.Ub.IeHjeL

object ListIndexFilter {

    /**
     * The argument order changes here: the lambda receives the item first and the list second, but
     * the check is called with the list first and the item last.
     */
    val FILTER_0: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    /**
     * This is the only filter that takes its parameter name from a field of an imported class; the
     * others pass the literal name.
     */
    val FILTER_1: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, IeHjeL.eipgwL, item) }
    val FILTER_2: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_3: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_4: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_5: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_6: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_7: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
    val FILTER_8: (Any?, List<*>) -> Any? =
        { item, list -> ParameterChecks.checkListParameter(list, "<anonymous parameter 1>", item) }
}
