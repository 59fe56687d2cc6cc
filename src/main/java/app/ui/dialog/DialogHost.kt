package app.ui.dialog

/** A screen that takes up the free-premium offer sheet's "try" (the home screen). */
interface DialogHost
