package paging

/** The overview's list, which asks for more once its end comes near. */
typealias LoadMoreTrigger = app.ui.adapter.DelegatingRecyclerAdapter
