package request

// A link's failure type, as the info worker reports it.
typealias InfoRequestType = errors.ErrorType
