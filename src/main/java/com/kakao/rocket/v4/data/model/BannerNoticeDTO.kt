/*
 * Describes a banner notice decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties; every property has a default, so a missing key decodes to zero, an empty string or
 * false.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.PinnedNotice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerNoticeDTO(
    val id: Long = 0L,
    @SerialName("category_id")
    val categoryId: Long = 0L,
    @SerialName("category_name")
    val categoryName: String = "",
    val title: String = "",
    val content: String = "",
    val pin: Boolean = false,
    @SerialName("is_read")
    val isRead: Boolean = false,
    @SerialName("is_targeted")
    val isTargeted: Boolean = false,
    @SerialName("display_start_at")
    val displayStartAt: String = "",
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("modified_at")
    val modifiedAt: String = "",
) : BaseDTO<PinnedNotice> {
    /**
     * Keeps only id and title and drops the category, content, flags and timestamps; for example,
     * id 7 with title "A" becomes PinnedNotice(7, "A").
     */
    override fun toModel(): PinnedNotice {
        return PinnedNotice(id, title)
    }
}
