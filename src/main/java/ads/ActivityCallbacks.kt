package ads

import app.ads.tracking.AdActivityTracker

// The ad watchdog under the name MainActivity's start step registers.
internal typealias ActivityCallbacks = AdActivityTracker
