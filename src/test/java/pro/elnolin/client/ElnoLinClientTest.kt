/*
 * Runs ElnoLinClient over HTTP against an in-memory ElnoLinServer that startServer launches once,
 * before any test, with Jane and Zoe, who both use the password secret, and whose address it puts
 * in the kaccelero.baseUrl property. Tests sign in through signIn, which stores the token in the
 * field that the client's token lambda reads, so later requests go as that user. Server state
 * carries over from test to test, so topics imported by one test are still there in the next; the
 * community test relies on its search to leave those out.
 */
package pro.elnolin.client

import dev.kaccelero.models.UUID
import dev.kaccelero.repositories.Pagination
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import pro.elnolin.models.application.ElnoLinEnvironment
import pro.elnolin.models.application.SearchOptions
import pro.elnolin.models.auth.AuthRequest
import pro.elnolin.models.auth.AuthToken
import pro.elnolin.models.auth.RefreshTokenPayload
import pro.elnolin.models.cards.CreateCardPayload
import pro.elnolin.models.folders.UpdateUserFoldersPayload
import pro.elnolin.models.folders.UserFolder
import pro.elnolin.models.topics.CreateTopicPayload
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.users.CreateUserPayload
import pro.elnolin.models.users.UpdateUserPayload
import pro.elnolin.server.ElnoLinServer
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotEquals

/**
 * Each job of the client, against the stand-in server, as a caller signed in as Jane would do it.
 */
class ElnoLinClientTest {
    private var token: AuthToken? = null
    /**
     * Counts how often the client asks for the access token; the renewal and logout lambdas do
     * nothing.
     */
    private var tokenAsks = 0
    private val client = ElnoLinClient({ tokenAsks++; token?.accessToken }, {}, {})

    /**
     * Stores the new pair before returning it, so every later request goes as this user; the !!
     * throws if the call gives null.
     */
    private suspend fun signIn(email: String = "jane@mail.example", password: String = "secret") =
        client.auth.token(AuthRequest(email, password))!!.also { token = it }

    /**
     * Topics are public unless told otherwise, so they show in the community listing.
     */
    private suspend fun import(name: String, vararg cards: CreateCardPayload, public: Boolean = true) =
        client.topics.import(CreateTopicWithCardsPayload(CreateTopicPayload(name, public = public), cards.toList()))!!

    /**
     * Passes only if the block throws ktor's ClientRequestException, which covers 4xx answers, and
     * returns that answer's status.
     */
    private suspend fun refusal(block: suspend () -> Unit) =
        assertFailsWith<ClientRequestException> { block() }.response.status

    @Test
    fun `targets production by default and staging when passed`() {
        // Setting kaccelero.baseUrl at startup leaves the reported baseUrl at production's.
        assertEquals(ElnoLinEnvironment.PRODUCTION.baseUrl, client.baseUrl)
        assertEquals(ElnoLinEnvironment.STAGING.baseUrl, ElnoLinClient({ null }, {}, {}, ElnoLinEnvironment.STAGING).baseUrl)
    }

    @Test
    fun `signs in with the right password only`() = runBlocking {
        signIn()
        assertEquals(HttpStatusCode.Unauthorized, refusal { signIn(password = "wrong") })
    }

    @Test
    fun `refreshes without asking for the access token`() = runBlocking {
        val first = signIn()
        // Reset after signing in so that only the refresh is counted.
        tokenAsks = 0
        token = client.auth.refresh(RefreshTokenPayload(first.refreshToken))
        assertEquals(0, tokenAsks)
        // The server hands out a fresh pair of random values, so the new pair can't equal the old.
        assertNotEquals(first, token)
        import("Refreshed")
        // The import is one request, so the token is asked for once.
        assertEquals(1, tokenAsks)
    }

    @Test
    fun `imports a topic with its cards and exports it`() = runBlocking {
        signIn()
        val imported = import("Greetings", CreateCardPayload("Hi", "Hello", "Bonjour"), CreateCardPayload("Bye", null, "Au revoir"))
        assertEquals(listOf("Hi", "Bye"), imported.cards.map { it.name })
        assertEquals(listOf(imported.topic.id, imported.topic.id), imported.cards.map { it.topicId })
        // cardsCount equals the number of cards sent, here 2.
        assertEquals(2, imported.topic.cardsCount)
        assertEquals(imported, client.topics.export(imported.topic.id))
        // A random id matches no imported topic, so the export is answered 404.
        assertEquals(HttpStatusCode.NotFound, refusal { client.topics.export(UUID()) })
    }

    @Test
    fun `reads and updates a user`() = runBlocking {
        signIn()
        // Jane's id is learned from the owner of a topic she imports.
        val id = import("Mine").topic.userId!!
        val user = client.users.get(id)
        // The password comes back null, so the account is checked by its email alone.
        assertEquals("jane@mail.example" to null, user.email to user.password)
        val updated = client.users.update(id, UpdateUserPayload(biography = "Learning French."))
        // Only the biography changes; the other fields keep what get returned.
        assertEquals(user.copy(biography = "Learning French."), updated)
        assertEquals(updated, client.users.get(id))
    }

    @Test
    fun `saves folders and lists them with and without the deleted ones`() = runBlocking {
        signIn()
        val id = import("Mine").topic.userId!!
        val folders = listOf(UserFolder(UUID(), "French"), UserFolder(UUID(), "Old", deleted = true))
        client.users.updateFolders(id, UpdateUserFoldersPayload(folders))
        // take(1) keeps only French, the folder not marked deleted.
        assertEquals(folders.take(1), client.users.listFolders(id))
        assertEquals(folders, client.users.listFolders(id, includeDeleted = true))
    }

    @Test
    fun `lists community sections by page and search`() = runBlocking {
        signIn()
        import("Irregular verbs")
        signIn("zoe@mail.example")
        val verbs = import("Verbs of motion").topic
        import("Nouns")
        import("Secret verbs", public = false)
        // Topics matching VERBS in any case are Irregular verbs and Verbs of motion; Secret verbs
        // is private and Nouns doesn't match. Sections sort by user name, so Jane's comes first
        // and a page of one starting at one holds only Zoe's.
        val sections = client.community.listSections(Pagination(1, 1, SearchOptions("VERBS")))
        assertEquals(listOf("Zoe" to listOf(verbs)), sections.map { it.name to it.topics })
    }

    companion object {
        @JvmStatic
        @BeforeAll
        fun startServer() {
            val users = listOf(CreateUserPayload("jane@mail.example", "secret", "Jane"), CreateUserPayload("zoe@mail.example", "secret", "Zoe"))
            // Port 0 lets the system pick a free port; resolvedConnectors, a suspend call, then
            // gives the port that was bound.
            val server = ElnoLinServer(users).start(0)
            System.setProperty("kaccelero.baseUrl", "http://127.0.0.1:${runBlocking { server.engine.resolvedConnectors() }.first().port}")
        }
    }
}
