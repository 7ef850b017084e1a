// Stands in for the kaccelero library's emails, which no registry here serves: only what this
// project calls, written from its callers.
package dev.kaccelero.commons.emails

/**
 * Marks the content of an email.
 */
interface IEmail
