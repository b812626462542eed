/*
 * Decodes a medium tagged "link" into a Link model: toModel passes url, id and type to the
 * constructor, copies the text fields, then maps view type and images.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Link
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
@SerialName("link")
data class LinkMediumDTO(
        val id: Long = 0,
        val type: String? = null,
        val url: String? = null,
        val host: String? = null,
        val requestedUrl: String? = null,
        val title: String? = null,
        val description: String? = null,
        val viewType: String? = null,
        val images: List<LinkImageDTO>? = null) : MediumDTO() {

    override fun toModel(): Link {
        val link = Link(url, id, type).also {
            it.host = host
            it.requestedUrl = requestedUrl
            it.title = title
            it.description = description
            // Lowercased with Locale.ROOT, so "COVER" maps to cover; null or unrecognized strings
            // give a null view type.
            it.viewType = when (viewType?.lowercase(Locale.ROOT)) {
                "normal" -> Link.LinkViewType.normal
                "cover" -> Link.LinkViewType.cover
                else -> null
            }
            // Null images stay null, not empty; each entry becomes a Link.Image in a new
            // ArrayList.
            it.images = images?.let { list -> ArrayList(list.map { image -> Link.Image(image.url, image.width, image.height) }) }
        }
        return link
    }
}
