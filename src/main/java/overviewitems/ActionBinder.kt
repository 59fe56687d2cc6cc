package overviewitems

/** The overview's error row: kind 1 binds it, kind 0 hands a pressed button on. */
typealias ActionBinder = app.items.ErrorItemBinder
