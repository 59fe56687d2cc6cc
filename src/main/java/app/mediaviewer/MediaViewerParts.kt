package app.mediaviewer

// The media viewer's names for its setup callbacks and the helpers it creates lazily.

typealias MenuItemDecoration = MediaViewerSetupAction

object LauncherField {
    val permissionHelperFactory = ProviderFactory.SECOND_FACTORY
    val databaseHolderFactory = ProviderFactory.FIRST_FACTORY
}

/** The handlers read the screen's views through this. */
fun MediaViewerFragment.getBinding() = binding
