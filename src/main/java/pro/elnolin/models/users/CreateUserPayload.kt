package pro.elnolin.models.users

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload for creating a new user.
 */
@Serializable
data class CreateUserPayload(
    @PayloadProperty("string")
    @Schema(name = "Email of the User", example = "jane@mail.example")
    val email: String,
    @PayloadProperty("string")
    @Schema(name = "Password of the User", example = "password")
    val password: String,
    @PayloadProperty("string")
    @Schema(name = "Name of the User", example = "Jane")
    val name: String,
)
