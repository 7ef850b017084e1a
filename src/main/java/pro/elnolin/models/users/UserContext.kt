/*
 * Wraps a single UUID id as an IContext implementation.
 */
package pro.elnolin.models.users

import dev.kaccelero.models.IContext
import dev.kaccelero.models.UUID

/**
 * As a data class, equality and hashing depend only on id.
 */
data class UserContext(
    val id: UUID
) : IContext
