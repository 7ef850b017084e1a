/*
 * Serializable data model of a card with schema annotations; its optional front text matches
 * CreateCardPayload. It implements IChildModel with CreateCardPayload and UpdateCardPayload as its
 * payload types, and its parent is its topic.
 */
package pro.elnolin.models.cards

import dev.kaccelero.annotations.ModelProperty
import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.IChildModel
import dev.kaccelero.models.UUID
import kotlinx.serialization.Serializable

/**
 * Card belonging to a topic.
 */
@Serializable
data class Card(
    @property:ModelProperty(type = "id")
    @property:Schema(name = "Id of the card", example = "123abc")
    override val id: UUID,

    @property:Schema(name = "Id of the topic the card is in", example = "123abc")
    val topicId: UUID,

    @property:ModelProperty(type = "string")
    @property:Schema(name = "Name of the card", example = "My card")
    val name: String,

    @property:ModelProperty(type = "string")
    @property:Schema(name = "Front text of the card", example = "Hello")
    val frontText: String?,

    @property:ModelProperty(type = "string")
    @property:Schema(name = "Back text of the card", example = "World")
    val backText: String,
) : IChildModel<UUID, CreateCardPayload, UpdateCardPayload, UUID> {
    /**
     * Derived from topicId, so parent and topic can never diverge. With no backing field,
     * kotlinx.serialization leaves it out of the serialized form.
     */
    override val parentId: UUID
        get() = topicId
}
