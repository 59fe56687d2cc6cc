/*
 * Runs the app's post request client against a ServiceStub serving a temporary folder. Before each
 * test, post() writes three users: a folder per post with a caption and blank PNGs of the given
 * sizes, plus a profile.properties that marks bob private and carol as needing a login. serve()
 * starts the service on that folder and sets StateCell.HOSTS_SETTING to its url, which stop()
 * clears. Each test calls PostFetchJob with a link on GraphQlClient.HOST and checks the mapped
 * post or the error type it returns.
 */
package com.vellator.instasave.net

import app.container.TaskProviderFunction
import app.feed.ApiClient
import app.feed.PostFetchJob
import app.mapper.ResponseHandler
import app.media.MediaType
import app.model.UserPost
import app.net.GraphQlClient
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.settings.DataHelper
import app.util2.SessionConfig
import app.util2.StateCell
import auth.TokenProvider
import content.MediaKind
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import media2.ResourceEntry
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servicestub.ServiceStub

/** The service's requests through the app's client against the local service of stubs/. */
@RunWith(RobolectricTestRunner::class)
class ServiceRequestsTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var stub: ServiceStub

    // Built as the app's container builds it (app/container/DatabaseModule.createMediaApi).
    private val client get() = ApiClient(GraphQlClient(3), TokenProvider, SessionConfig(), DataHelper, TaskProviderFunction.primary)

    @Before
    fun start() {
        // ALICE1 gets two images, 640×800 and 640×640, and is read below as a carousel.
        post("alice", "", "ALICE1", "Sunset at the lake", 640 to 800, 640 to 640)
        post("bob", "private=true", "BOB1", "Only for friends", 300 to 300)
        post("carol", "login_required=true", "CAROL1", "Members only", 300 to 300)
        serve(folder.root)
    }

    @After
    fun stop() {
        stub.close()
        System.clearProperty(StateCell.HOSTS_SETTING)
    }

    @Test
    fun postLinkResolvesToItsPost() = runBlocking {
        // The query after the code still resolves to ALICE1.
        val result = PostFetchJob(client, "${GraphQlClient.HOST}/p/ALICE1/?igsh=abc") as SuccessResult
        val post = result.data as UserPost

        assertEquals("alice", post.username)
        assertEquals("Sunset at the lake", post.caption)
        assertEquals(MediaType.CAROUSEL, post.type)
        // Positions count from 1, like the file names 1.png and 2.png.
        assertEquals(listOf(1, 2), post.media.map { it.position })
        assertEquals(listOf(MediaKind.PHOTO, MediaKind.PHOTO), post.media.map { it.contentType })
        val first = post.media[0].mediaResources[0] as ResourceEntry
        assertEquals(640 to 800, first.parent!!.width to first.parent!!.height)
        // The media URL serves the same bytes as the file written in start().
        assertArrayEquals(File(folder.root, "alice/posts/ALICE1/1.png").readBytes(), URL(first.url).readBytes())
    }

    @Test
    fun failuresAreClassifiedFromTheServiceAnswers() = runBlocking {
        assertEquals(ErrorType.NOT_FOUND_ERROR, errorOf("${GraphQlClient.HOST}/p/MISSING/"))
        assertEquals(ErrorType.PRIVATE_ACCOUNT_ERROR, errorOf("${GraphQlClient.HOST}/p/BOB1/"))
        assertEquals(ErrorType.NEED_LOGIN_ERROR, errorOf("${GraphQlClient.HOST}/reel/CAROL1/"))

        // Restarts the service with a limit of one request a minute: the first fetch succeeds and
        // the second is refused.
        stop()
        File(folder.root, "server.properties").writeText("requests.per.minute=1\n")
        serve(folder.root)
        PostFetchJob(client, "${GraphQlClient.HOST}/p/ALICE1/") as SuccessResult
        assertEquals(ErrorType.TOO_MANY_REQUESTS_ERROR, errorOf("${GraphQlClient.HOST}/p/ALICE1/"))
    }

    // A marker with nothing after it gives no id, so the next marker gives the profile's id.
    @Test
    fun aProfilesIdSkipsAnEmptyMarker() = runBlocking {
        assertEquals(42L, ResponseHandler(17).parseResponse("{\"page_id\":\"profilePage_\",\"target_id\":\"42\"}"))
    }

    /**
     * The cast fails the test if the fetch succeeds.
     */
    private suspend fun errorOf(link: String) = (PostFetchJob(client, link) as ErrorResult).type

    private fun serve(data: File) {
        stub = ServiceStub(data)
        System.setProperty(StateCell.HOSTS_SETTING, stub.url)
    }

    private fun post(user: String, profile: String, code: String, caption: String, vararg sizes: Pair<Int, Int>) {
        val dir = File(folder.root, "$user/posts/$code").apply { mkdirs() }
        File(folder.root, "$user/profile.properties").writeText(profile)
        File(dir, "caption.txt").writeText(caption)
        // Writes blank RGB images of each width and height as 1.png, 2.png and so on, in the order
        // of sizes.
        sizes.forEachIndexed { i, (w, h) -> ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", File(dir, "${i + 1}.png")) }
    }
}
