package com.bytedance.sdk.component.adexpress.constants

// The string pool under the package its readers import.
typealias mfAi = com.bytedance.sdk.component.adexpress.jzY.mfAi
