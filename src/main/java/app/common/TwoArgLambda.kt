package app.common

/** The shared callback of two captured values, under the name the media choice builds it by. */
typealias TwoArgLambda = app.home.ActionHandler
