package s

import androidx.collection.ArraySet

/** The name the app uses for androidx's ArraySet, which is final: this hands on to one. */
class f_2<E>(capacity: Int) : MutableSet<E> by ArraySet<E>(capacity)
