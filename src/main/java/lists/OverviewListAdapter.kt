/*
 * Gives app.ui.adapter.DelegatingRecyclerAdapter the name OverviewListAdapter in lists; both are
 * one class.
 */
package lists

typealias OverviewListAdapter = app.ui.adapter.DelegatingRecyclerAdapter
