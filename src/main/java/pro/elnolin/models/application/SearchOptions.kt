/*
 * Serializable pagination options that carry a single search string and nothing else.
 */
package pro.elnolin.models.application

import dev.kaccelero.repositories.IPaginationOptions
import kotlinx.serialization.Serializable

@Serializable
data class SearchOptions(val search: String) : IPaginationOptions
