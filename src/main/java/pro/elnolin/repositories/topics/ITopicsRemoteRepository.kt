package pro.elnolin.repositories.topics

import dev.kaccelero.models.UUID
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.topics.TopicWithCards

/**
 * Topics remote repository.
 *
 */
interface ITopicsRemoteRepository {
    /**
     * Export given model from the server.
     */
    suspend fun export(id: UUID): TopicWithCards?

    /**
     * Import given model to the server.
     */
    suspend fun import(payload: CreateTopicWithCardsPayload): TopicWithCards?
}
