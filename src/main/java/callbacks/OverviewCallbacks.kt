package callbacks

// What the overview's profile rows call: a tap with the row's profile, a long press.

typealias ItemSelectCallback = (Nothing) -> Unit

typealias LongPressCallback = () -> Unit
