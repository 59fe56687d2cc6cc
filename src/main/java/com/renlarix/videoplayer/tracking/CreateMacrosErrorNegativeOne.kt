package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

/**
 * Macro value for an error: always "-1", whatever the error is.
 */
val createMacrosErrorNegativeOne =
    (fun(_: VastError): String = "-1")
