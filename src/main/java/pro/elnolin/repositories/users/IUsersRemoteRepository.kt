/*
 * Declares suspend operations that read and update one user, and list or replace that user's
 * folders, through a remote API.
 */
package pro.elnolin.repositories.users

import dev.kaccelero.models.UUID
import pro.elnolin.models.folders.UpdateUserFoldersPayload
import pro.elnolin.models.folders.UserFolder
import pro.elnolin.models.users.UpdateUserPayload
import pro.elnolin.models.users.User

interface IUsersRemoteRepository {
    suspend fun get(id: UUID): User

    suspend fun update(id: UUID, payload: UpdateUserPayload): User

    /**
     * Deleted folders are left out unless includeDeleted is passed as true.
     */
    suspend fun listFolders(id: UUID, includeDeleted: Boolean = false): List<UserFolder>

    suspend fun updateFolders(id: UUID, payload: UpdateUserFoldersPayload)
}
