package app.widget

import app.presenter.ViewAction

/** Posts the action to its view, so that it runs once the view is laid out. */
class ViewActionHolder(action: ViewAction) {
    init {
        action.view.post(action)
    }
}
