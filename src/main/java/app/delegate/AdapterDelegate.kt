package app.delegate

/** One part of a composite list adapter: an item adapter. */
typealias AdapterDelegate = app.adapter.ItemAdapter
