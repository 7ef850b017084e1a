package pro.elnolin.models.users

import dev.kaccelero.annotations.Schema
import dev.kaccelero.models.IModel
import dev.kaccelero.models.IUser
import dev.kaccelero.models.UUID

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Represents a user in the system.
 * @property id The user id.
 * @property email The user email.
 * @property password The user password, nullable.
 * @property name The user name.
 * @property biography The user biography.
 * @property image The user image url, nullable.
 * @property lastLoginAt The last login date of the user.
 */
@Serializable
data class User(
    @Schema(name = "Id of the User", example = "123abc")
    override val id: UUID,
    @Schema(name = "Email of the User", example = "jane@mail.example")
    val email: String,
    val password: String?,
    @Schema(name = "Name of the User", example = "Jane")
    val name: String,
    @Schema(name = "Biography of the User", example = "Hello, I'm Jane Doe, a software engineer.")
    val biography: String,
    @Schema(name = "Image of the User", example = "https://example.com/image.jpg")
    val image: String?,
    @Schema(name = "Last login date of the User", example = "2021-01-01T00:00:00Z")
    val lastLoginAt: Instant
) : IModel<UUID, CreateUserPayload, UpdateUserPayload>, IUser {

    companion object {
        /**
         * The regex used to validate emails.
         */
        const val EMAIL_REGEX = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"
    }
}
