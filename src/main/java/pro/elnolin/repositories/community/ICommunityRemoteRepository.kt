package pro.elnolin.repositories.community

import dev.kaccelero.repositories.Pagination
import pro.elnolin.models.community.CommunitySection

/**
 * Repository interface for community related operations.
 *
 */
interface ICommunityRemoteRepository {
    /**
     * List all sections
     *
     * @param pagination Pagination options
     * @return List of sections
     */
    suspend fun listSections(pagination: Pagination): List<CommunitySection>
}
