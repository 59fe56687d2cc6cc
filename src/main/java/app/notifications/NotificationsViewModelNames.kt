package app.notifications

import app.livedata.StateHolder
import app.livedata.ValueEmitter

// The view model's states and events under the names the screen, its loading and its clicks use.

@Suppress("UNCHECKED_CAST")
val NotificationsViewModel.titleState get() = pagesFlow as StateHolder<Any?>

@Suppress("UNCHECKED_CAST")
val NotificationsViewModel.adsVisibleState get() = detailFlow as StateHolder<Any?>

@Suppress("UNCHECKED_CAST")
val NotificationsViewModel.notificationsState get() = eventFlow as StateHolder<Any?>

@Suppress("UNCHECKED_CAST")
val NotificationsViewModel.closeEvent get() = commandChannel as ValueEmitter<Any?>

@Suppress("UNCHECKED_CAST")
val NotificationsViewModel.openLinkEvent get() = resultChannel as ValueEmitter<Any?>

/** The toolbar's back button: it closes the screen. */
val NotificationsViewModel.actionClick get() = closeEvent
