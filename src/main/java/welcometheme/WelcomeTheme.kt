package welcometheme

// The theme page's callbacks: a picked ThemeItem, and the tap that moves on.
typealias ThemeSelectionListener = (Any?) -> Any?

typealias ThemeItemClickHandler = () -> Any
