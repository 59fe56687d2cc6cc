package app.request

/** A step of a repository's request chain: its request, the check of its result and its tag. */
typealias RequestStep = RequestOptions
