package ads

import app.ads.tracking.InitializationListener2

// The ad SDK's init callback under the name MainActivity's start step uses.
typealias AppodealCallbacks = InitializationListener2
