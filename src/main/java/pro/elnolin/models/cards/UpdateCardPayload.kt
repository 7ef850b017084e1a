package pro.elnolin.models.cards

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload for updating a card.
 */
@Serializable
data class UpdateCardPayload(
    @property:PayloadProperty(type = "string")
    @property:Schema(name = "Name of the card", example = "My card")
    val name: String,

    @property:PayloadProperty(type = "string")
    @property:Schema(name = "Front text of the card", example = "Hello")
    val frontText: String?,

    @property:PayloadProperty(type = "string")
    @property:Schema(name = "Back text of the card", example = "World")
    val backText: String,
)
