/*
 * Implements the user repository on the generic API model repository, passing it type information
 * for users, create and update payloads and user lists, with routes under /api/v1. The plain get
 * and update calls go to the base class with a null final argument. The folder calls build their
 * own URL from the collection route plus the user id and a folders segment.
 */
package pro.elnolin.repositories.users

import dev.kaccelero.models.RecursiveId
import dev.kaccelero.models.UUID
import dev.kaccelero.repositories.APIModelRemoteRepository
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import pro.elnolin.client.IElnoLinClient
import pro.elnolin.models.folders.UpdateUserFoldersPayload
import pro.elnolin.models.folders.UserFolder
import pro.elnolin.models.users.CreateUserPayload
import pro.elnolin.models.users.UpdateUserPayload
import pro.elnolin.models.users.User

class UsersRemoteRepository(client: IElnoLinClient) : APIModelRemoteRepository<User, UUID, CreateUserPayload, UpdateUserPayload>(
    typeInfo<User>(),
    typeInfo<CreateUserPayload>(),
    typeInfo<UpdateUserPayload>(),
    typeInfo<List<User>>(),
    client,
    basePath = "/api/v1",
), IUsersRemoteRepository {
    override suspend fun get(id: UUID): User {
        return super.get(id, null)
    }

    override suspend fun update(id: UUID, payload: UpdateUserPayload): User {
        return super.update(id, payload, null)
    }

    override suspend fun listFolders(
        id: UUID,
        includeDeleted: Boolean,
    ): List<UserFolder> {
        return client.request(
            HttpMethod.Get,
            "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/$id/folders"
        ) {
            // The flag is always sent as a query parameter, so false is stated outright rather
            // than left out.
            parameter("includeDeleted", includeDeleted)
        }.body()
    }

    override suspend fun updateFolders(id: UUID, payload: UpdateUserFoldersPayload) {
        client.request(
            HttpMethod.Post,
            "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/$id/folders"
        ) {
            contentType(ContentType.Application.Json)
            // JSON is set as the content type before the body, and the response is never read, so
            // the call returns nothing.
            setBody(payload)
        }
    }
}
