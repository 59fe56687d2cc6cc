package layout

// A view's padding and margins before insets, under the names the settings screen's listener takes.
typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes
