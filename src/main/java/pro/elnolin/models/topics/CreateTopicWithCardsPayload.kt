/*
 * Bundles a topic payload with its cards so both arrive in one serialized request body.
 */
package pro.elnolin.models.topics

import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.UUID
import kotlinx.serialization.Serializable
import pro.elnolin.models.cards.CreateCardPayload

/**
 * The cards list has no default and must be present, though it may be empty; editorSessionId may
 * be left out.
 */
@Serializable
data class CreateTopicWithCardsPayload(
    @Schema(name = "Topic to create", example = "{...}")
    val topic: CreateTopicPayload,
    @Schema(name = "List of cards to add to the topic", example = "[{...}, {...}, {...}]")
    val cards: List<CreateCardPayload>,
    @Schema(name = "Id of the session for the editor", example = "123abc")
    val editorSessionId: UUID? = null
)
