package app.db

/** The app's one download holder, under the name the settings repository takes it by. */
typealias DatabaseHolder = database.DatabaseHolder
