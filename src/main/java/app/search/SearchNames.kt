package app.search

// The model of a request's success, under the name the search's view model reads it by.
internal val app.result.SuccessResult.value get() = data
