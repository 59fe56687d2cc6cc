package profileactions

// What a profile row hands its clicks to.

typealias ProfileClickHandler = (Any?) -> Any?

typealias ProfileLongClickHandler = callbacks.LongPressCallback
