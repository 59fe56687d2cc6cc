package app.model

/** The reel_type of an entry of the stories tray. */
enum class ReelType {
    USER_REEL,
    MAS_REEL,
}
