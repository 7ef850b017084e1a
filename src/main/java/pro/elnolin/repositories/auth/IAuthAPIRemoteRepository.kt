package pro.elnolin.repositories.auth

import pro.elnolin.models.auth.AuthRequest
import pro.elnolin.models.auth.AuthToken
import pro.elnolin.models.auth.RefreshTokenPayload

/**
 * Interface for authentication-related API operations using ElnoLin services.
 *
 * This repository provides methods for obtaining and refreshing authentication tokens.
 */
interface IAuthAPIRemoteRepository {
    /**
     * Obtain a new token for authentication.
     *
     * @param payload The payload containing the authentication request information.
     * @return A token generated for authentication purposes.
     */
    suspend fun token(payload: AuthRequest): AuthToken?

    /**
     * Refresh the authentication token using a refresh token payload.
     *
     * @param payload The payload containing the refresh token information.
     * @return A new token generated for authentication purposes.
     */
    suspend fun refresh(payload: RefreshTokenPayload): AuthToken?
}
