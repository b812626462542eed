/*
 * Describes a popup notice as decoded by kotlinx.serialization and turns it into a
 * PopUpNoticeModel through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.PopUpNoticeButtonModel
import com.kakao.rocket.model.PopUpNoticeModel
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing a field still decodes, with an empty string,
 * false or null in its place.
 */
@Serializable
data class PopUpNoticeDTO(
    val id: Int = 0,
    val title: String = "",
    val subTitle: String? = null,
    val contents: String = "",
    val imageUrl: String = "",
    val imageWidth: String? = null,
    val button1: PopUpNoticeButtonDTO? = null,
    val button2: PopUpNoticeButtonDTO? = null,
    val startAt: String = "",
    val endAt: String = "",
    val isActive: Boolean = false,
    val isTest: Boolean = false,
    val os: String? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
    val creator: String = "",
    val editor: String? = null
) {
    /**
     * Copies fields one to one, except that a null subTitle becomes an empty string, each button
     * is converted only when present, and imageWidth and os are not passed on.
     */
    fun toModel(): PopUpNoticeModel {
        return PopUpNoticeModel(
            id = id,
            title = title,
            subTitle = subTitle ?: "",
            contents = contents,
            imageUrl = imageUrl,
            button1 = button1?.toModel(),
            button2 = button2?.toModel(),
            startAt = startAt,
            endAt = endAt,
            isActive = isActive,
            isTest = isTest,
            createdAt = createdAt,
            updatedAt = updatedAt,
            creator = creator,
            editor = editor
        )
    }
}
