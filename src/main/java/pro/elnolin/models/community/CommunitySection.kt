package pro.elnolin.models.community

import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable
import pro.elnolin.models.topics.Topic

/**
 * Named section of the community listing, holding its topics.
 */
@Serializable
data class CommunitySection(
    @Schema(name = "Name of the section", example = "Jane")
    val name: String,
    @Schema(name = "Topics of the section", example = "[{...}, {...}]")
    val topics: List<Topic>,
)
