package app.model2

import java.io.Serializable

/** A profile to open, by its username. */
class ItemModel(val username: String) : Serializable
