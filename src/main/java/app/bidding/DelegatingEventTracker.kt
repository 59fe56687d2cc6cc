/*
 * Passes every EventTracker call straight to the wrapped delegate and returns the delegate's
 * result unchanged, so the wrapper adds no behaviour of its own.
 */
package app.bidding

/**
 * EventTracker implementation that delegates all calls to an internal tracker.
 */
class DelegatingEventTracker(val delegate: EventTracker) : EventTracker {

    /**
     * The sanitize, enrich and transform calls hand back whatever object the delegate returns,
     * whether that is the argument itself or a new object.
     */
    override fun sanitizeEvent(event: AdEvent2): AdEvent2 {
        return delegate.sanitizeEvent(event)
    }

    override fun enrichEvent(event: AdEvent2): AdEvent2 {
        return delegate.enrichEvent(event)
    }

    override fun trackEvent(event: AdEvent2) {
        delegate.trackEvent(event)
    }

    override fun trackLocation(type: String, location: String) {
        delegate.trackLocation(type, location)
    }

    override fun transformEvent(event: AdEvent2): AdEvent2 {
        return delegate.transformEvent(event)
    }

    override fun transformRequest(request: AdRequest): AdRequest {
        return delegate.transformRequest(request)
    }

    override fun transformResult(result: AdResult): AdResult {
        return delegate.transformResult(result)
    }
}
