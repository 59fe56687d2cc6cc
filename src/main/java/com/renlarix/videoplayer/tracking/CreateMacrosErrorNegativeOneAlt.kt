package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

/**
 * Macro value for an error: always "-1", whatever the error is.
 */
val createMacrosErrorNegativeOneAlt =
    (fun(_: VastError) = "-1")
