/*
 * Fetches community sections from the server's API over HTTP. A generic unit repository supplies
 * the client and builds the route from the "community" part under "/api/v1". Search options become
 * a query parameter on the list request.
 */
package pro.elnolin.repositories.community

import dev.kaccelero.models.RecursiveId
import dev.kaccelero.repositories.APIUnitRemoteRepository
import dev.kaccelero.repositories.IPaginationOptions
import dev.kaccelero.repositories.Pagination
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import pro.elnolin.client.IElnoLinClient
import pro.elnolin.models.application.SearchOptions
import pro.elnolin.models.community.CommunitySection

/**
 * Repository for community related operations.
 *
 */
class CommunityRemoteRepository(
    client: IElnoLinClient,
) : APIUnitRemoteRepository(
    client,
    routePart = "community",
    basePath = "/api/v1"
), ICommunityRemoteRepository {
    override fun HttpRequestBuilder.encodePaginationOptions(options: IPaginationOptions) {
        // Only SearchOptions add a "search" query parameter; any other option type adds nothing to
        // the request.
        if (options is SearchOptions) {
            parameter("search", options.search)
        }
    }

    /**
     * Sends a GET to the base route plus "/sections" with the pagination encoded into the request.
     * The response body is deserialized into the list of sections.
     */
    override suspend fun listSections(pagination: Pagination): List<CommunitySection> =
        client.request(
            HttpMethod.Get,
            "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/sections",
            { encodePagination(pagination) }
        ).body()
}
