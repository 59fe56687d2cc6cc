package app.core

import app.media2.ActionDispatcher

/** The rows below a page's posts; the page dispatches a loading row while the next page loads. */
fun createActionDispatcher() = ActionDispatcher()
