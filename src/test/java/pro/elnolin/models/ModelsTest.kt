/*
 * Checks with the default Json which topic payload fields may be left out, and how Topic and Card
 * behave once built, without any server.
 */
package pro.elnolin.models

import dev.kaccelero.models.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Test
import pro.elnolin.models.cards.Card
import pro.elnolin.models.topics.CreateTopicPayload
import pro.elnolin.models.topics.CreateTopicWithCardsPayload
import pro.elnolin.models.topics.Topic
import pro.elnolin.models.topics.UpdateTopicPayload
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * The decoding and derivation rules that the jobs rest on.
 */
class ModelsTest {
    @Test
    fun `topic payloads need a name, and import payloads cards`() {
        // Only name is needed; the three other fields take their defaults, null, true and false in
        // constructor order.
        assertEquals(CreateTopicPayload("A", null, true, false), Json.decodeFromString<CreateTopicPayload>("""{"name":"A"}"""))
        assertEquals(UpdateTopicPayload("A", null, true, false), Json.decodeFromString<UpdateTopicPayload>("""{"name":"A"}"""))
        // Without a name, decoding throws rather than making an update payload.
        assertFailsWith<SerializationException> { Json.decodeFromString<UpdateTopicPayload>("""{"public":false}""") }
        assertFailsWith<SerializationException> {
            // cards has no default, so an import payload must carry it, though an empty list is
            // accepted.
            Json.decodeFromString<CreateTopicWithCardsPayload>("""{"topic":{"name":"A"}}""")
        }
        assertEquals(emptyList(), Json.decodeFromString<CreateTopicWithCardsPayload>("""{"topic":{"name":"A"},"cards":[]}""").cards)
    }

    @Test
    fun `topic keeps the key public and a card follows its topic`() {
        val topic = Topic(UUID(), "A", null, null, Instant.fromEpochSeconds(0), public = false, deleted = false, cardsCount = 0)
        // The encoded object must hold a public key set to false; the !! fails the test when the
        // key is missing.
        assertEquals(false, Json.encodeToJsonElement(Topic.serializer(), topic).jsonObject["public"]!!.jsonPrimitive.boolean)
        val card = Card(UUID(), UUID(), "Hi", null, "Bonjour")
        // Copying with a new topicId moves parentId with it, so a card's parent is its topic.
        assertEquals(topic.id, card.copy(topicId = topic.id).parentId)
    }
}
