package pro.elnolin.models.folders

import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.UUID
import kotlinx.serialization.Serializable

/**
 * Folder of a user; not deleted unless said.
 */
@Serializable
data class UserFolder(
    @Schema(name = "Id of the folder", example = "123abc")
    val id: UUID,
    @Schema(name = "Name of the folder", example = "My folder")
    val name: String,
    @Schema(name = "Whether the folder is deleted", example = "false")
    val deleted: Boolean = false,
)
