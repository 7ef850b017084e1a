// Uses the library as a caller would, against the API that kaccelero.baseUrl points at: signs in
// with the email and password given as arguments, then calls each repository once.
package pro.elnolin.example

import dev.kaccelero.models.UUID
import dev.kaccelero.repositories.Pagination
import kotlinx.coroutines.runBlocking
import pro.elnolin.client.ElnoLinClient
import pro.elnolin.models.application.SearchOptions
import pro.elnolin.models.auth.AuthRequest
import pro.elnolin.models.auth.AuthToken
import pro.elnolin.models.auth.RefreshTokenPayload
import pro.elnolin.models.cards.CreateCardPayload
import pro.elnolin.models.folders.UpdateUserFoldersPayload
import pro.elnolin.models.folders.UserFolder
import pro.elnolin.models.topics.CreateTopicPayload
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.users.UpdateUserPayload

fun main(args: Array<String>) = runBlocking {
    var token: AuthToken? = null
    // Declared before it is set because the renewal lambda below refers to client; that lambda
    // only reads it once the client exists.
    lateinit var client: ElnoLinClient
    // The lambdas share the local token: the client reads the access token from it, renewal swaps
    // in the pair that refresh returns (and leaves null as null), and logout clears it.
    client = ElnoLinClient(
        getTokenUseCase = { token?.accessToken },
        renewTokenUseCase = { token = token?.let { client.auth.refresh(RefreshTokenPayload(it.refreshToken)) } },
        logoutUseCase = { token = null },
    )
    // Needs the email and password as the first two arguments; with fewer, args throws before any
    // request is sent. Until this line the token lambda gives null.
    token = client.auth.token(AuthRequest(args[0], args[1]))
    println("Signed in: $token")

    // The !! stops the run with a NullPointerException if import gives null. The second card has
    // no front text.
    val imported = client.topics.import(
        CreateTopicWithCardsPayload(
            CreateTopicPayload("Greetings"),
            listOf(CreateCardPayload("Hello", "Hello", "Bonjour"), CreateCardPayload("Bye", null, "Au revoir")),
        )
    )!!
    println("Imported: $imported")
    println("Exported: ${client.topics.export(imported.topic.id)}")

    // The signed-in user's id is taken from the owner of the imported topic; !! throws if the
    // topic has none.
    val userId = imported.topic.userId!!
    println("User: ${client.users.get(userId)}")
    println("Updated: ${client.users.update(userId, UpdateUserPayload(biography = "Learning French."))}")

    // Each folder gets a fresh random id and the second is marked deleted; the two listings below
    // ask without and then with the deleted ones.
    client.users.updateFolders(userId, UpdateUserFoldersPayload(listOf(UserFolder(UUID(), "French"), UserFolder(UUID(), "Old", deleted = true))))
    println("Folders: ${client.users.listFolders(userId)}")
    println("Folders with deleted: ${client.users.listFolders(userId, includeDeleted = true)}")

    println("Community: ${client.community.listSections(Pagination(10, 0, SearchOptions("greet")))}")
}
