package app.interactors

import app.settings.DataHelper

/** The settings store as a view model reaches it; kind tells apart the screens that build one. */
class StorageInteractor(val dataHelper: DataHelper, val kind: Int)
