package pro.elnolin.models.users

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload for updating a user; a null field is left as it is.
 */
@Serializable
data class UpdateUserPayload(
    @PayloadProperty("string")
    @Schema(name = "Name of the User", example = "Jane")
    val name: String? = null,
    @PayloadProperty("string")
    @Schema(name = "Biography of the User", example = "Hello, I'm Jane Doe, a software engineer.")
    val biography: String? = null,
    @PayloadProperty("string")
    @Schema(name = "Image of the User", example = "https://example.com/image.jpg")
    val image: String? = null,
)
