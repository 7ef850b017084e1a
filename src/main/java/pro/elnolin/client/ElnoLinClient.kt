/*
 * Concrete API client that hands the chosen environment's base URL and the token get, renew and
 * logout use cases to AbstractAPIClient, then builds one repository per API area. Each repository
 * is given this client and is exposed through IElnoLinClient. Whether a request carries the access
 * token is decided per request by shouldIncludeToken.
 */
package pro.elnolin.client

import dev.kaccelero.client.AbstractAPIClient
import dev.kaccelero.commons.auth.IGetTokenUseCase
import dev.kaccelero.commons.auth.ILogoutUseCase
import dev.kaccelero.commons.auth.IRenewTokenUseCase
import io.ktor.http.HttpMethod
import pro.elnolin.models.application.ElnoLinEnvironment
import pro.elnolin.repositories.auth.AuthAPIRemoteRepository
import pro.elnolin.repositories.community.CommunityRemoteRepository
import pro.elnolin.repositories.topics.TopicsRemoteRepository
import pro.elnolin.repositories.users.UsersRemoteRepository

class ElnoLinClient(
  getTokenUseCase: IGetTokenUseCase,
  renewTokenUseCase: IRenewTokenUseCase,
  logoutUseCase: ILogoutUseCase,
  environment: ElnoLinEnvironment = ElnoLinEnvironment.PRODUCTION,
) : AbstractAPIClient(
    baseUrl = environment.baseUrl,
    getTokenUseCase = getTokenUseCase,
    renewTokenUseCase = renewTokenUseCase,
    logoutUseCase = logoutUseCase,
  ), IElnoLinClient {
  override val auth: AuthAPIRemoteRepository = AuthAPIRemoteRepository(this)
  override val topics: TopicsRemoteRepository = TopicsRemoteRepository(this)
  override val users: UsersRemoteRepository = UsersRemoteRepository(this)
  override val community: CommunityRemoteRepository = CommunityRemoteRepository(this)

    // The refresh call must not carry the (possibly expired) access token
    override fun shouldIncludeToken(method: HttpMethod, path: String): Boolean {
      // The match is on this exact string and ignores the method, so every other path gets the
      // token, including any other spelling of this one.
      return path != "/api/v1/auth/refresh"
    }
}
