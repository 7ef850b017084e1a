package pro.elnolin.repositories.auth

import dev.kaccelero.models.RecursiveId
import dev.kaccelero.repositories.APIUnitRemoteRepository
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import pro.elnolin.client.IElnoLinClient
import pro.elnolin.models.auth.AuthRequest
import pro.elnolin.models.auth.AuthToken
import pro.elnolin.models.auth.RefreshTokenPayload

/**
 * Remote repository implementation for authentication-related APIs, providing operations
 * to obtain authentication tokens and refresh them using the HTTP client.
 *
 * @constructor Creates an [AuthAPIRemoteRepository] instance.
 * @param client An instance of [IElnoLinClient] that handles API requests to the auth endpoint.
 */
class AuthAPIRemoteRepository(
    client: IElnoLinClient,
) : APIUnitRemoteRepository(client, "auth", "/api/v1"),
    IAuthAPIRemoteRepository {
    /**
     * This repository has no resource id, so a Unit id is passed to build the base route, and
     * "/token" is appended to it.
     */
    override suspend fun token(payload: AuthRequest): AuthToken? =
        client
            .request(
                HttpMethod.Post,
                "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/token",
            ) {
                // The JSON content type lets the client's content negotiation serialize the
                // payload object as JSON.
                contentType(ContentType.Application.Json)
                setBody(payload)
            }.body()

    /**
     * This uses the same base route as token, with "/refresh" appended.
     */
    override suspend fun refresh(payload: RefreshTokenPayload): AuthToken? =
        client
            .request(
                HttpMethod.Post,
                "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/refresh",
            ) {
                contentType(ContentType.Application.Json)
                setBody(payload)
            }.body()
}
