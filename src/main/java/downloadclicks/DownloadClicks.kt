package downloadclicks

// A downloads row's clicks: its action button opens the row's menu, the row itself opens it.
typealias ActionButtonClick = app.downloads.ui.ConfirmDialogClickListener

typealias ItemClick = app.downloads.ui.CallbackClickListener
