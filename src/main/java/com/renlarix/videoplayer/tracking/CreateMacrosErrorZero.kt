package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

/**
 * Macro value for an error: always "0", whatever the error is.
 */
val createMacrosErrorZero =
    (fun(_: VastError) = "0")
