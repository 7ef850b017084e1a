// Stands in for the kaccelero library's token use cases, which no registry here serves: only the
// members that this project calls, written from its callers.
package dev.kaccelero.commons.auth

/**
 * Gives the current access token, or null when there is none.
 */
fun interface IGetTokenUseCase {
    suspend operator fun invoke(): String?
}

/**
 * Renews the tokens, after a request with the access token was refused.
 */
fun interface IRenewTokenUseCase {
    suspend operator fun invoke()
}

/**
 * Drops the tokens, after a request with a renewed access token was refused again.
 */
fun interface ILogoutUseCase {
    suspend operator fun invoke()
}
