package f0

/** The pagers' row updater under the short name the media choice builds it by. */
typealias f_2 = app.common.ValueMapper
