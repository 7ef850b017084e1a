/*
 * Maps each deployment environment to the base URL the client sends requests to.
 */
package pro.elnolin.models.application

enum class ElnoLinEnvironment(val baseUrl: String) {
  PRODUCTION("https://service.example"),
  STAGING("https://staging.service.example"),
}
