package app.cache

/** The cache the settings repository's file-deleting form is handed; it reads nothing from it. */
class CacheStore
