/*
 * Pairs a fragment factory with a tab icon resource id.
 */
package app.pager

import androidx.fragment.app.Fragment

internal data class PageFragment(
    val fragmentFactory: () -> Fragment,
    val tabIconId: Int
)
