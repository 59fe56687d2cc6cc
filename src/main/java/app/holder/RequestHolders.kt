package app.holder

import app.network.SocialMediaApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The request holders of TaggedHolder (kinds 3 to 5): a downloader site's client, the factory of
 * the retry strategy its requests run with, and the IO dispatcher they run on. The marker's type
 * only selects the kind. The first-commit TaggedHolder.kt, left out of the build, also holds the
 * media player, RPC and image-decoding internals R8 merged into the same class.
 */
class TaggedHolder private constructor(
    @JvmField val kind: Int,
    client: SocialMediaApi,
    retryStrategy: Function0<*>,
) {
    constructor(client: SocialMediaApi, retryStrategy: Function0<*>) : this(3, client, retryStrategy)

    constructor(client: SocialMediaApi, retryStrategy: Function0<*>, marker: Byte) : this(4, client, retryStrategy)

    constructor(client: SocialMediaApi, retryStrategy: Function0<*>, marker: Char) : this(5, client, retryStrategy)

    @JvmField
    val first: SocialMediaApi = client

    @JvmField
    val second: Function0<*> = retryStrategy

    @JvmField
    val third: CoroutineDispatcher = Dispatchers.IO

    // The request functions reach the slots under these names.
    val socialMediaApi get() = first
    val api get() = first
    val dispatcher get() = third
}
