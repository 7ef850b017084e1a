/*
 * Holds one topic as an immutable serializable value with its UUID, name, optional folder and user
 * ids, last update instant, public and deleted flags and a card count. It implements the generic
 * model interface, tied to its create and update payload types.
 */
package pro.elnolin.models.topics

import dev.kaccelero.annotations.ModelProperty
import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.IModel
import dev.kaccelero.models.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name carry a ModelProperty type; the other fields have only Schema metadata, and
 * folderId and userId may be null.
 */
@Serializable
data class Topic(
    @ModelProperty(type = "id")
    @Schema(name = "Id of the Topic", example = "123abc")
    override val id: UUID,
    @ModelProperty(type = "string")
    @Schema(name = "Name of the Topic", example = "My topic")
    val name: String,
    @Schema(name = "Id of the Folder the topic is in", example = "123abc")
    val folderId: UUID?,
    @Schema(name = "Id of the User the topic is in", example = "123abc")
    val userId: UUID?,
    @Schema(name = "Last update date of the topic", example = "2021-01-01T00:00:00Z")
    val lastUpdatedAt: Instant,
    @Schema(name = "Whether the topic is public (for profile and community listing)", example = "true")
    @SerialName("public")
    val public: Boolean,
    @Schema(name = "Whether the topic is deleted", example = "false")
    val deleted: Boolean,
    @Schema(name = "Number of cards in the topic", example = "42")
    val cardsCount: Long
) : IModel<UUID, CreateTopicPayload, UpdateTopicPayload>
