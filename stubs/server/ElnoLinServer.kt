// Stands in for the ElnoLin API, which can't be had here: an in-memory server answering under
// /api/v1 the routes that the client's repositories call, built on the client's own models.
package pro.elnolin.server

import dev.kaccelero.models.UUID
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.install
import io.ktor.server.auth.Authentication
import io.ktor.server.auth.authenticate
import io.ktor.server.auth.bearer
import io.ktor.server.auth.principal
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.datetime.Clock
import pro.elnolin.models.auth.AuthRequest
import pro.elnolin.models.auth.AuthToken
import pro.elnolin.models.auth.RefreshTokenPayload
import pro.elnolin.models.cards.Card
import pro.elnolin.models.community.CommunitySection
import pro.elnolin.models.folders.UpdateUserFoldersPayload
import pro.elnolin.models.folders.UserFolder
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.topics.Topic
import pro.elnolin.models.topics.TopicWithCards
import pro.elnolin.models.users.CreateUserPayload
import pro.elnolin.models.users.UpdateUserPayload
import pro.elnolin.models.users.User
import java.util.concurrent.ConcurrentHashMap

/**
 * Starts with the given users; tokens, topics and folders live in memory.
 */
class ElnoLinServer(users: List<CreateUserPayload>) {
    private val users = ConcurrentHashMap(users.map {
        User(UUID(), it.email, it.password, it.name, "", null, Clock.System.now())
    }.associateBy { it.id })
    private val accessTokens = ConcurrentHashMap<String, UUID>()
    private val refreshTokens = ConcurrentHashMap<String, UUID>()
    private val topics = ConcurrentHashMap<UUID, TopicWithCards>()
    private val folders = ConcurrentHashMap<UUID, List<UserFolder>>()

    private fun newToken(userId: UUID) = AuthToken(UUID().toString(), UUID().toString()).also {
        accessTokens[it.accessToken] = userId
        refreshTokens[it.refreshToken] = userId
    }

    private fun RoutingContext.id() = UUID(call.parameters["id"]!!)

    /**
     * Listens on 127.0.0.1 at the given port, 0 for a free one.
     */
    fun start(port: Int, wait: Boolean = false) = embeddedServer(CIO, port, "127.0.0.1") {
        install(ContentNegotiation) { json() }
        install(Authentication) { bearer { authenticate { accessTokens[it.token] } } }
        routing {
            route("/api/v1") {
                post("/auth/token") {
                    val request = call.receive<AuthRequest>()
                    val user = users.values.find { it.email == request.email && it.password == request.password }
                        ?: return@post call.respond(HttpStatusCode.Unauthorized)
                    call.respond(newToken(user.id))
                }
                post("/auth/refresh") {
                    val userId = refreshTokens.remove(call.receive<RefreshTokenPayload>().refreshToken)
                        ?: return@post call.respond(HttpStatusCode.Unauthorized)
                    call.respond(newToken(userId))
                }
                authenticate {
                    post("/topics/import") {
                        val payload = call.receive<CreateTopicWithCardsPayload>()
                        val topic = with(payload.topic) {
                            Topic(UUID(), name, folderId, call.principal<UUID>(), Clock.System.now(), public, deleted, payload.cards.size.toLong())
                        }
                        val cards = payload.cards.map { Card(UUID(), topic.id, it.name, it.frontText, it.backText) }
                        call.respond(TopicWithCards(topic, cards).also { topics[topic.id] = it })
                    }
                    get("/topics/{id}/export") {
                        call.respond(topics[id()] ?: return@get call.respond(HttpStatusCode.NotFound))
                    }
                    get("/users/{id}") {
                        call.respond(users[id()]?.copy(password = null) ?: return@get call.respond(HttpStatusCode.NotFound))
                    }
                    put("/users/{id}") {
                        val user = users[id()] ?: return@put call.respond(HttpStatusCode.NotFound)
                        val payload = call.receive<UpdateUserPayload>()
                        val updated = user.copy(
                            name = payload.name ?: user.name,
                            biography = payload.biography ?: user.biography,
                            image = payload.image ?: user.image,
                        )
                        users[user.id] = updated
                        call.respond(updated.copy(password = null))
                    }
                    get("/users/{id}/folders") {
                        val includeDeleted = call.parameters["includeDeleted"].toBoolean()
                        call.respond(folders[id()].orEmpty().filter { includeDeleted || !it.deleted })
                    }
                    post("/users/{id}/folders") {
                        folders[id()] = call.receive<UpdateUserFoldersPayload>().folders
                        call.respond(HttpStatusCode.NoContent)
                    }
                    get("/community/sections") {
                        val search = call.parameters["search"]
                        val sections = topics.values.map { it.topic }
                            .filter { it.public && !it.deleted && (search == null || it.name.contains(search, ignoreCase = true)) }
                            .groupBy { it.userId }
                            .map { (userId, topics) -> CommunitySection(users[userId]!!.name, topics) }
                            .sortedBy { it.name }
                        call.respond(sections.drop(call.parameters["offset"]!!.toInt()).take(call.parameters["limit"]!!.toInt()))
                    }
                }
            }
        }
    }.start(wait)
}

/**
 * Takes one email:password:name argument per user and listens on 127.0.0.1 at the port of the
 * system property port, 8080 by default.
 */
fun main(args: Array<String>) {
    val users = args.map { it.split(":", limit = 3).let { (email, password, name) -> CreateUserPayload(email, password, name) } }
    val port = System.getProperty("port", "8080").toInt()
    println("Listening on http://127.0.0.1:$port")
    ElnoLinServer(users).start(port, wait = true)
}
