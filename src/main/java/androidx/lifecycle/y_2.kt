package androidx.lifecycle

/** The name the app's live-data classes use for LifecycleOwner. */
typealias y_2 = LifecycleOwner
