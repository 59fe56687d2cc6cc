package app.livedata

/** The payload of a one-shot event. */
abstract class Event
