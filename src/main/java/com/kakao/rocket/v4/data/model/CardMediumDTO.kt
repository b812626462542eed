/*
 * Decodes a medium serialized under the name "card" and converts it into a Card, filling its
 * fields after construction.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Card
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("card")
data class CardMediumDTO(
    val id: Long = 0,
    val type: String? = null,
    val title: String? = null,
    val viewType: String? = null,
    val contents: List<DecoratorDTO>? = null,
    val medium: ImageDTO? = null
) : MediumDTO() {
    override fun toModel(): Card {
        return Card(id, type).also {
            // Null contents stay null rather than becoming empty, and each decorator keeps its
            // order.
            it.contents = contents?.map { content -> content.toModel() }?.toMutableList()
            it.medium = medium?.toModel()
            it.title = title
            // Matching ignores case, so "Square" gives square, while null or any other value gives
            // unknown.
            it.viewType = when (viewType?.lowercase()) {
                "vertical" -> Card.ViewType.vertical
                "square" -> Card.ViewType.square
                else -> Card.ViewType.unknown
            }
        }
    }
}
