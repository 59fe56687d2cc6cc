package app.diffutil

/** How a list's rows compare when new ones come; the item adapter renews its rows in place. */
class ListDiffCallback(val kind: Int)
