package pro.elnolin.models.auth

import dev.kaccelero.annotations.PayloadProperty
import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Payload for getting a new token pair with a refresh token.
 */
@Serializable
data class RefreshTokenPayload(
    @PayloadProperty("string")
    @Schema(name = "Refresh token", example = "456def")
    val refreshToken: String,
)
