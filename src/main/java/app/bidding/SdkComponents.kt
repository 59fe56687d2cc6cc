/*
 * Bundles SDK dependencies as read-only properties. tokenGenerator has no val, so it is only a
 * constructor parameter and is not kept.
 */
package app.bidding

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

class SdkComponents(
    val context: Context,
    val backgroundExecutor: ScheduledExecutorService,
    val sdkInitializer: SdkInitializer,
    tokenGenerator: TokenGenerator,
    val identity: Identity
)
