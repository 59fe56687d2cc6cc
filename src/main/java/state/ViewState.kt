package state

/** The state a screen's presenter binds its view from. */
abstract class ViewState
