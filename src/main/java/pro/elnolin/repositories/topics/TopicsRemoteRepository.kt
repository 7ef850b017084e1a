/*
 * Gives access to topics on the server's API. A generic model repository, configured with the
 * Topic, payload and list type infos under "/api/v1", handles the model's requests. Two extra
 * calls use the same base route: one exports a topic together with its cards, and one imports such
 * a topic.
 */
package pro.elnolin.repositories.topics

import dev.kaccelero.models.RecursiveId
import dev.kaccelero.models.UUID
import dev.kaccelero.repositories.APIModelRemoteRepository
import io.ktor.client.call.body
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import pro.elnolin.client.IElnoLinClient
import pro.elnolin.models.topics.CreateTopicPayload
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.topics.Topic
import pro.elnolin.models.topics.TopicWithCards
import pro.elnolin.models.topics.UpdateTopicPayload

/**
 * Topic remote repository.
 *
 */
class TopicsRemoteRepository(
    client: IElnoLinClient,
) : APIModelRemoteRepository<
        Topic,
        UUID,
        CreateTopicPayload,
        UpdateTopicPayload
        >(
    typeInfo<Topic>(),
    typeInfo<CreateTopicPayload>(),
    typeInfo<UpdateTopicPayload>(),
    typeInfo<List<Topic>>(),
    client,
    basePath = "/api/v1"
), ITopicsRemoteRepository {
    // Sends a GET to the base route plus the topic id and "/export". The response body is read as
    // a TopicWithCards, which the declared type allows to be null.
    override suspend fun export(id: UUID): TopicWithCards? = client.request(
        HttpMethod.Get,
        "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/$id/export",
    ).body()

    // Sends a POST to the base route plus "/import", with the payload as the body. The response is
    // read back as the resulting TopicWithCards.
    override suspend fun import(payload: CreateTopicWithCardsPayload): TopicWithCards? = client.request(
        HttpMethod.Post,
        "${constructFullRoute(RecursiveId<Unit, Unit, Unit>(Unit))}/import",
        {
            // Marks the request body as JSON so the payload below is serialized in that format.
            contentType(ContentType.Application.Json)
            setBody(payload)
        }
    ).body()
}
