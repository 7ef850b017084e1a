// Stands in for the kaccelero library's models, which no registry here serves: only the members
// that this project calls, written from its callers.
package dev.kaccelero.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A model with an id, tied to the payloads that create and update it.
 */
interface IModel<Id, CreatePayload, UpdatePayload> {
    val id: Id
}

/**
 * A model that belongs to a parent.
 */
interface IChildModel<Id, CreatePayload, UpdatePayload, ParentId> : IModel<Id, CreatePayload, UpdatePayload> {
    val parentId: ParentId
}

/**
 * Marks a user.
 */
interface IUser

/**
 * Marks the context a request is made in.
 */
interface IContext

/**
 * An id together with the ids of its parents, used to build a route.
 */
data class RecursiveId<T, Id, ParentId>(val id: Id)

/**
 * A UUID, serialized as its string; random when made without one.
 */
@Serializable(with = UUID.Serializer::class)
data class UUID(private val value: String = java.util.UUID.randomUUID().toString()) {
    override fun toString(): String = value

    object Serializer : KSerializer<UUID> {
        override val descriptor = PrimitiveSerialDescriptor("dev.kaccelero.models.UUID", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): UUID = UUID(decoder.decodeString())
    }
}
