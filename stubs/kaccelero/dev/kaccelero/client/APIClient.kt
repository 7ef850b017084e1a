// Stands in for the kaccelero library's API client, which no registry here serves: only the
// members that this project calls, written from its callers. ktor does the HTTP and JSON work.
package dev.kaccelero.client

import dev.kaccelero.commons.auth.IGetTokenUseCase
import dev.kaccelero.commons.auth.ILogoutUseCase
import dev.kaccelero.commons.auth.IRenewTokenUseCase
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json

/**
 * Sends requests to the API.
 */
interface IAPIClient {
    suspend fun request(method: HttpMethod, path: String, builder: HttpRequestBuilder.() -> Unit = {}): HttpResponse
}

/**
 * Sends requests to baseUrl, or to the system property kaccelero.baseUrl when it is set, with the
 * access token when shouldIncludeToken allows it. A request with a token that is answered 401
 * renews the tokens and is sent once more; answered 401 again, it logs out. Answers that are not
 * 2xx raise ktor's response exceptions.
 */
abstract class AbstractAPIClient(
    val baseUrl: String,
    private val getTokenUseCase: IGetTokenUseCase,
    private val renewTokenUseCase: IRenewTokenUseCase,
    private val logoutUseCase: ILogoutUseCase,
) : IAPIClient {
    private val httpClient = HttpClient(CIO) {
        expectSuccess = true
        install(ContentNegotiation) { json() }
    }

    open fun shouldIncludeToken(method: HttpMethod, path: String): Boolean = true

    override suspend fun request(method: HttpMethod, path: String, builder: HttpRequestBuilder.() -> Unit): HttpResponse {
        suspend fun send(token: String?) = httpClient.request(System.getProperty("kaccelero.baseUrl", baseUrl) + path) {
            this.method = method
            token?.let { bearerAuth(it) }
            builder()
        }
        val token = if (shouldIncludeToken(method, path)) getTokenUseCase() else null
        return try {
            send(token)
        } catch (e: ClientRequestException) {
            if (token == null || e.response.status != HttpStatusCode.Unauthorized) throw e
            renewTokenUseCase()
            try {
                send(getTokenUseCase())
            } catch (e: ClientRequestException) {
                if (e.response.status == HttpStatusCode.Unauthorized) logoutUseCase()
                throw e
            }
        }
    }
}
