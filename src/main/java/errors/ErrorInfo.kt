package errors

/** An error to show: what went wrong and the buttons it offers. */
class ErrorInfo(val type: ErrorType, val actions: List<ErrorButton>)

typealias ErrorButton = actions.ActionItem
