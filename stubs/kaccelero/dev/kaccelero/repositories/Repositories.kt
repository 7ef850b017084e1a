// Stands in for the kaccelero library's remote repositories, which no registry here serves: only
// the members that this project calls, written from its callers. ktor does the HTTP and JSON work.
package dev.kaccelero.repositories

import dev.kaccelero.client.IAPIClient
import dev.kaccelero.models.IContext
import dev.kaccelero.models.IModel
import dev.kaccelero.models.RecursiveId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo

/**
 * Marks options that a repository adds to a paginated request.
 */
interface IPaginationOptions

/**
 * How many items to give, from which one, with any options.
 */
data class Pagination(
    val limit: Long,
    val offset: Long,
    val options: IPaginationOptions? = null,
)

/**
 * A repository for routes under basePath/routePart that hold no model of their own.
 */
open class APIUnitRemoteRepository(
    val client: IAPIClient,
    private val routePart: String,
    private val basePath: String,
) {
    /**
     * The route of this repository; the id carries no segments of its own here.
     */
    fun constructFullRoute(id: RecursiveId<*, *, *>): String = "$basePath/$routePart"

    /**
     * Adds the limit and offset query parameters, then those of the options when they are set.
     */
    fun HttpRequestBuilder.encodePagination(pagination: Pagination) {
        parameter("limit", pagination.limit)
        parameter("offset", pagination.offset)
        pagination.options?.let { encodePaginationOptions(it) }
    }

    /**
     * Adds the query parameters of the options; none by default.
     */
    open fun HttpRequestBuilder.encodePaginationOptions(options: IPaginationOptions) {}
}

/**
 * A repository for a model, whose route is basePath followed by the model's class name in lower
 * case with an "s".
 */
open class APIModelRemoteRepository<Model : IModel<Id, CreatePayload, UpdatePayload>, Id, CreatePayload, UpdatePayload>(
    private val modelTypeInfo: TypeInfo,
    createPayloadTypeInfo: TypeInfo,
    private val updatePayloadTypeInfo: TypeInfo,
    listTypeInfo: TypeInfo,
    client: IAPIClient,
    basePath: String,
) : APIUnitRemoteRepository(client, modelTypeInfo.type.simpleName!!.lowercase() + "s", basePath) {
    suspend fun get(id: Id, context: IContext?): Model =
        client.request(HttpMethod.Get, "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/$id")
            .body(modelTypeInfo)

    suspend fun update(id: Id, payload: UpdatePayload, context: IContext?): Model =
        client.request(HttpMethod.Put, "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/$id") {
            contentType(ContentType.Application.Json)
            setBody(payload, updatePayloadTypeInfo)
        }.body(modelTypeInfo)
}
