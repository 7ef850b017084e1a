/*
 * Bundles one topic with its list of cards as a single serializable value.
 */
package pro.elnolin.models.topics

import kotlinx.serialization.Serializable
import pro.elnolin.models.cards.Card

@Serializable
data class TopicWithCards(
    val topic: Topic,
    val cards: List<Card>,
)
