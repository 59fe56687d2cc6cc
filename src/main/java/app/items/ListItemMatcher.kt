/*
 * A two-argument callable whose every kind makes the same call: ListUtils.checkParameter with the
 * list, the name string "<anonymous parameter 1>" and the item, returning whatever that call
 * returns. M0 to M13 are shared instances, one per kind. OverviewProfilesBinder passes M3 and M2
 * into its item configs.
 */
package app.items

import lists.ListUtils

class ListItemMatcher(val kind: Int) : (Any?, List<*>) -> Any {
    /**
     * Despite its name, pos is the List argument and e is the item.
     */
    override fun invoke(e: Any?, pos: List<*>): Any = when (this.kind) {
        // The list goes first and the item last, the reverse of invoke's own parameter order.
        0 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        1 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        2 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        3 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        4 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        5 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        6 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        7 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        8 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        9 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        10 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        11 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        12 -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
        else -> ListUtils.checkParameter(pos, "<anonymous parameter 1>", e)
    }

    /**
     * There are fourteen instances, kinds 0 to 13. The when has thirteen numbered branches plus
     * else, so M13 falls to else, which makes the same call.
     */
    companion object {
        @JvmField
        val M0 = ListItemMatcher(0)
        @JvmField
        val M1 = ListItemMatcher(1)
        @JvmField
        val M2 = ListItemMatcher(2)
        @JvmField
        val M3 = ListItemMatcher(3)
        @JvmField
        val M4 = ListItemMatcher(4)
        @JvmField
        val M5 = ListItemMatcher(5)
        @JvmField
        val M6 = ListItemMatcher(6)
        @JvmField
        val M7 = ListItemMatcher(7)
        @JvmField
        val M8 = ListItemMatcher(8)
        @JvmField
        val M9 = ListItemMatcher(9)
        @JvmField
        val M10 = ListItemMatcher(10)
        @JvmField
        val M11 = ListItemMatcher(11)
        @JvmField
        val M12 = ListItemMatcher(12)
        @JvmField
        val M13 = ListItemMatcher(13)
    }
}
