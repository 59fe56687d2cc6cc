/*
 * Wires the networking repositories. The member factories build a fresh ApiClient and fresh policy
 * wrappers from the two injected provider lambdas. The companion functions assemble
 * StoriesRepository, HighlightRepository, RequestManager, ReelUrlResolver and MediaSettingsReader
 * from those factories, adding the shared TokenProvider, DataHelper and shared config. Nothing is
 * cached. Every companion call creates new clients and policies, and the uploader and post
 * repository each end up with two ApiClient instances, their own and the one inside their
 * RequestManager.
 */
package app.container

import android.content.Context
import app.analytics.NetworkAnalyticsLogger
import app.auth2.RequestManager
import app.caption.ReelUrlResolver
import app.settings.DataHelper
import app.download.dao.MediaDao
import app.download.settings.MediaSettingsReader
import app.feed.ApiClient
import app.highlights.HighlightRepository
import app.holder.TaggedHolder
import app.jitter.JitterStrategy
import app.media.MediaSourceWrapper
import app.policy.RequestPolicy
import app.sync.StoriesRepository
import app.timeout.TimeoutStrategy
import app.token.TokenProvider

/**
 * clientProvider feeds the ApiClient built through DatabaseModule and the media source holder,
 * while retryProvider is the second argument of every MediaDao and TaggedHolder built here.
 */
class DataModule(val clientProvider: () -> Any, val retryProvider: () -> Any) {

    /**
     * factories is only handed to AppFactories.createSessionConfig, and daoFactory supplies the
     * ApiClient, the media source holder and the debug meta provider.
     */
    val factories = AppFactories()
    val daoFactory = DatabaseModule()

    fun createHttpClient(context: Context): ApiClient
            = daoFactory.createMediaApi(context, clientProvider)

    /**
     * Wraps a TimeoutStrategy built on the shared config in a MediaDao. The other policy factories
     * differ only in the strategy and in whether MediaDao or TaggedHolder wraps it.
     */
    fun createTimeoutPolicy(): MediaDao
            = MediaDao(TimeoutStrategy(AppFactories.getSharedConfig()), retryProvider)

    /**
     * RequestPolicy takes a plain integer. This factory passes 0, the linear one 1, the
     * exponential one 2 and the uploader's inline delayPolicy 3.
     */
    fun createBackoffPolicy(): TaggedHolder =
        TaggedHolder(RequestPolicy(0), retryProvider)

    fun createLinearPolicy(): MediaDao =
        MediaDao(RequestPolicy(1), retryProvider)

    /**
     * Uses the three-argument TaggedHolder constructor with a zero byte, unlike the two-argument
     * call in createBackoffPolicy.
     */
    fun createExponentialPolicy(): TaggedHolder =
        TaggedHolder(RequestPolicy(2), retryProvider, 0.toByte())

    fun createJitterPolicy(): MediaDao =
        MediaDao(JitterStrategy(), retryProvider)

    companion object {
        // Arguments match by the factory used, not by name: linearPolicy gets the jitter MediaDao,
        // backoffStrategy the exponential holder, retryPolicy the timeout MediaDao and
        // exponentialPolicy the backoff holder. delayPolicy is built inline with a NUL char as
        // third argument.
        fun createUploader(
            functionality: DataModule, context: Context,
        ): StoriesRepository =
            StoriesRepository(
                requestManager = createRequestManager(functionality, context = context),
                httpClient = functionality.createHttpClient(context),
                linearPolicy = functionality.createJitterPolicy(),
                backoffStrategy = functionality.createExponentialPolicy(),
                retryPolicy = functionality.createTimeoutPolicy(),
                exponentialPolicy = functionality.createBackoffPolicy(),
                delayPolicy = TaggedHolder(RequestPolicy(3), functionality.retryProvider, '\u0000'),
                dao = TokenProvider,
                executor = DataHelper,
                config = AppFactories.getSharedConfig()
            )

        // jitterPolicy takes the exponential holder, backoffPolicy the linear MediaDao,
        // timeoutPolicy the jitter MediaDao, retryPolicy the timeout MediaDao and linearPolicy the
        // backoff holder. No request manager or config is passed.
        fun createSyncRepository(
            functionality: DataModule, context: Context,
        ): HighlightRepository =
            HighlightRepository(
                client = functionality.createHttpClient(context),
                jitterPolicy = functionality.createExponentialPolicy(),
                backoffPolicy = functionality.createLinearPolicy(),
                timeoutPolicy = functionality.createJitterPolicy(),
                retryPolicy = functionality.createTimeoutPolicy(),
                linearPolicy = functionality.createBackoffPolicy(),
                dao = TokenProvider,
                executor = DataHelper,
            )

        // Builds its own ApiClient and four policy objects on each call: backoffPolicy is
        // exponential, retryPolicy is jitter, jitterPolicy is backoff and linearPolicy is linear.
        fun createRequestManager(functionality: DataModule, context: Context) =
            RequestManager(
                httpClient = functionality.createHttpClient(context),
                backoffPolicy = functionality.createExponentialPolicy(),
                retryPolicy = functionality.createJitterPolicy(),
                jitterPolicy = functionality.createBackoffPolicy(),
                linearPolicy = functionality.createLinearPolicy(),
                dao = TokenProvider,
            )

        // The media repository wraps a DelayStrategy holder from DatabaseModule that runs on
        // clientProvider rather than retryProvider, together with the value 13. graphql receives a
        // SessionConfig built fresh from this module's factories.
        fun createPostRepository(
            functionality: DataModule, context: Context,
        ) = ReelUrlResolver(
            httpClient = functionality.createHttpClient(context),
            retryPolicy = functionality.createTimeoutPolicy(),
            linearPolicy = functionality.createBackoffPolicy(),
            graphql = AppFactories.createSessionConfig(functionality.factories, context),
            requestManager = createRequestManager(functionality, context),
            mediaRepository = MediaSourceWrapper(
                functionality.daoFactory.createMediaSourceHolder(functionality.clientProvider),
                13,
            ),
            dao = TokenProvider,
            executor = DataHelper,
            analytics = NetworkAnalyticsLogger,
            config = AppFactories.getSharedConfig()
        )


        // The only place the debug meta provider is requested, with DataHelper passed as the dao.
        fun createMediaSource(functionality: DataModule) =
            MediaSettingsReader(
                dao = DataHelper,
                debugMetaProvider = functionality.daoFactory.createDebugMetaProvider(),
            )
    }
}
