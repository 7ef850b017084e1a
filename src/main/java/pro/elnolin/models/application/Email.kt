/*
 * Holds an email's title and body as an IEmail value, with no serialization annotation.
 */
package pro.elnolin.models.application

import dev.kaccelero.commons.emails.IEmail

data class Email(
  val title: String,
  val body: String,
) : IEmail
