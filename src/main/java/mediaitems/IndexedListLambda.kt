package mediaitems

// Returns the first argument unchanged; the list argument is ignored.
class IndexedListLambda : Function2<Any?, List<Any?>, Any?> {
    /**
     * Callers get p1 back typed as Any? and must cast it themselves.
     */
    override fun invoke(p1: Any?, p2: List<Any?>): Any? {
        return p1
    }
}
