package app.lifecycle

// The pager adapter of a screen's fragment pages.
typealias FragmentAdapterBase = androidx.viewpager2.adapter.FragmentStateAdapter
