package app.container

import android.content.Context
import app.auth2.RequestManager
import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.highlights.HighlightRepository
import app.holder.TaggedHolder
import app.net.GraphQlClient
import app.network.SocialMediaApi
import app.settings.DataHelper
import app.sync.StoriesRepository
import app.token.TokenProvider
import app.util2.SessionConfig

/**
 * The service repositories of DataModule.kt, which stays out of the build (README): the same
 * factories on the clients that are in the build. Both providers go unchanged to every client;
 * each call builds new clients.
 */
class DataModule(val clientProvider: () -> Any, val retryProvider: () -> Any) {

    fun createHttpClient(context: Context): ApiClient = ApiClient(
        apiClient = GraphQlClient(3),
        tokenProvider = TokenProvider,
        sessionConfig = SessionConfig().apply {
            this.context = context
            tokenProvider = TokenProvider
            dataHelper = DataHelper
            sharedConfig = AppFactories.getSharedConfig()
        },
        dao = DataHelper,
        clientProvider = clientProvider,
    )

    // The downloader sites' clients the chains fall back on.
    fun createBackoffPolicy(): TaggedHolder = TaggedHolder(SocialMediaApi(2), retryProvider)

    fun createLinearPolicy(): HighlightRepo = HighlightRepo(SocialMediaApi(3), retryProvider, 3)

    fun createExponentialPolicy(): TaggedHolder = TaggedHolder(SocialMediaApi(0), retryProvider, 0.toByte())

    fun createJitterPolicy(): HighlightRepo = HighlightRepo(SocialMediaApi(1), retryProvider, 4)

    companion object {
        /** The clients of the service's requests and of the sites with the app's retry strategies. */
        fun create() = DataModule(TaskProviderFunction.primary, TaskProviderFunction.secondary)

        fun createRequestManager(functionality: DataModule, context: Context) =
            RequestManager(
                mediaSource = functionality.createHttpClient(context),
                authHighlightRepo = functionality.createBackoffPolicy(),
                authDataSource = functionality.createLinearPolicy(),
                guestHighlightRepo = functionality.createExponentialPolicy(),
                guestDataSource = functionality.createJitterPolicy(),
                tokenProvider = TokenProvider,
            )

        /** The highlight chain over the service's client and the downloader sites. */
        fun createHighlightRepository(functionality: DataModule, client: ApiClient) =
            HighlightRepository(
                client,
                functionality.createBackoffPolicy(),
                functionality.createLinearPolicy(),
                functionality.createJitterPolicy(),
                functionality.createLinearPolicy(),
                functionality.createExponentialPolicy(),
                TokenProvider,
                DataHelper,
            )

        internal fun createUploader(functionality: DataModule, context: Context): StoriesRepository =
            StoriesRepository(
                userApi = createRequestManager(functionality, context),
                settings = functionality.createHttpClient(context),
                storiesApi = functionality.createLinearPolicy(),
                storiesCache = functionality.createExponentialPolicy(),
                profileApi = functionality.createJitterPolicy(),
                mediaCache = functionality.createBackoffPolicy(),
                historyCache = TaggedHolder(SocialMediaApi(3), functionality.retryProvider, '\u0000'),
                storyRepository = TokenProvider,
                accountManager = DataHelper,
                featureFlags = AppFactories.getSharedConfig(),
            )
    }
}
