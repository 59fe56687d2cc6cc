package base

/** The data a screen's presenter reads and writes. */
abstract class BaseRepository
