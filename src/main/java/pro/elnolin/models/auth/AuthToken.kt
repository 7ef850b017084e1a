package pro.elnolin.models.auth

import dev.kaccelero.annotations.Schema
import kotlinx.serialization.Serializable

/**
 * Access token sent with requests, and refresh token that renews it.
 */
@Serializable
data class AuthToken(
    @Schema(name = "Access token", example = "123abc")
    val accessToken: String,
    @Schema(name = "Refresh token", example = "456def")
    val refreshToken: String,
)
