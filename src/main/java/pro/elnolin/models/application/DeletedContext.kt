/*
 * Serializable request context carrying one flag that says whether deleted records are included.
 */
package pro.elnolin.models.application

import dev.kaccelero.models.IContext
import kotlinx.serialization.Serializable

@Serializable
data class DeletedContext(
  val includeDeleted: Boolean,
) : IContext
