package app.profile

// A highlight's row of the list, made as the help menu's rows are.
val HighlightViewBinder get() = helpmenu.ListOperationLambda
