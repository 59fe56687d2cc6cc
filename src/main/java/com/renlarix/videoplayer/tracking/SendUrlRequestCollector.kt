package com.renlarix.videoplayer.tracking

import com.renlarix.sdk.rx.FlowCollector

// The result of the tracking request is ignored.
val sendUrlRequestCollector = FlowCollector<Any?> {
}
