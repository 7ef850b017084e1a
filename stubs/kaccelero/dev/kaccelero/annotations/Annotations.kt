// Stands in for the kaccelero library's annotations, which no registry here serves: only the
// members that this project calls, written from its callers.
package dev.kaccelero.annotations

/**
 * Describes a property of a model by its type.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class ModelProperty(val type: String)

/**
 * Describes a property of a payload by its type.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class PayloadProperty(val type: String)

/**
 * Names a property and gives an example of its value.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class Schema(val name: String, val example: String)
