package androidx.lifecycle

/** The name the screens' lazy view-model owners use for ViewModelStoreOwner. */
typealias f0_2 = ViewModelStoreOwner
