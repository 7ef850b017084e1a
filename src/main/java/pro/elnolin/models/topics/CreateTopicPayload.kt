/*
 * Carries the request body for creating a topic, read through kotlinx.serialization; only the name
 * must be given.
 */
package pro.elnolin.models.topics

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.UUID
import kotlinx.serialization.Serializable

/**
 * When a field is missing from the input, decoding uses its default: no folder, public set to true
 * and deleted set to false.
 */
@Serializable
data class CreateTopicPayload(
    @PayloadProperty("string")
    @Schema(name = "Name of the topic", example = "My topic")
    val name: String,
    @Schema(name = "Id of the folder the topic is in", example = "123abc")
    val folderId: UUID? = null,
    @Schema(name = "Whether the topic is public (for profile and community listing)", example = "true")
    val public: Boolean = true,
    @Schema(name = "Whether the topic is deleted", example = "false")
    val deleted: Boolean = false
)
