package app.ads.tracking

// No-op tick listener for AdTimer.
internal object UnitLongConsumer : (Long) -> Unit {
    /**
     * Ticks are ignored; only the finish callback passed beside it matters.
     */
    override fun invoke(value: Long) {
    }
}
