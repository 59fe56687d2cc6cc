/*
 * Builds data-layer objects: an ApiClient over GraphQlClient with the shared TokenProvider and
 * DataHelper, a delay-strategy TaggedHolder, a ScraperContext over the media DAO and a PostStore
 * over the post DAO.
 */
package app.container

import android.content.Context
import app.settings.DataHelper
import app.feed.ApiClient
import app.feed.ScraperContext
import app.holder.TaggedHolder
import app.mapper.MediaMapper
import app.net.GraphQlClient
import app.network.DelayStrategy
import app.posts.PostStore
import app.token.TokenProvider
import com.vellator.instasave.core.data.database.AppDatabase
import io.sentry.internal.debugmeta.c_2

class DatabaseModule {

    val factories = AppFactories()

    /**
     * Each call makes a new GraphQlClient and SessionConfig, and the passed lambda becomes
     * ApiClient's clientProvider.
     */
    fun createMediaApi(context: Context, retryStrategyProvider: () -> Any): ApiClient
            =  ApiClient(
        apiClient = GraphQlClient(3),
        tokenProvider = TokenProvider,
        sessionConfig = AppFactories.createSessionConfig(factories, context),
        dao = DataHelper,
        clientProvider = retryStrategyProvider,
    )

    fun createMediaSourceHolder(retryStrategyProvider: () -> Any): TaggedHolder
            = TaggedHolder(DelayStrategy(7), retryStrategyProvider)

    /**
     * dbHelper is a new FileDeleter created from the given context.
     */
    fun createMediaRepository(context: Context) = ScraperContext(
        dao = AppDatabase.mediaDao(),
        mediaMapper = MediaMapper,
        dbHelper = AppFactories.createHelper(context),
    )

    fun createPostStore() = PostStore(dao = AppDatabase.postDao(), loggerMessage = 4)

}
