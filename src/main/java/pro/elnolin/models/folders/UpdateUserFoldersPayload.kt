package pro.elnolin.models.folders

import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload replacing the folders of a user.
 */
@Serializable
data class UpdateUserFoldersPayload(
    @Schema(name = "Folders of the user", example = "[{...}, {...}]")
    val folders: List<UserFolder>,
)
