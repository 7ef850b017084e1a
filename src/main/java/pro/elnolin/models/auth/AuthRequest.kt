package pro.elnolin.models.auth

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload for signing in with an email and a password.
 */
@Serializable
data class AuthRequest(
    @PayloadProperty("string")
    @Schema(name = "Email of the user", example = "jane@mail.example")
    val email: String,
    @PayloadProperty("string")
    @Schema(name = "Password of the user", example = "password")
    val password: String,
)
