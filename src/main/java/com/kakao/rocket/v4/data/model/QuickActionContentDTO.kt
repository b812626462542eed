/*
 * Turns a serialized quick-action dashboard entry into the app's QuickActionContent model, copying
 * each field as is except the icon URL, which is wrapped in an Image.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Image
import com.kakao.rocket.model.QuickActionContent
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any of these
 * keys.
 */
@Serializable
data class QuickActionContentDTO(
    val sort: Int = 0,
    val iconUrl: String? = null,
    val title: String = "",
    val bgStartColor: String? = null,
    val bgEndColor: String? = null,
    val lottieFileUrl: String? = null,
    val imageUrl: String? = null,
    val subTitle: String = "",
    val androidUrl: String? = null,
    val iosUrl: String? = null
): DashBoardContentDTO{
    override fun toModel() = QuickActionContent(
        sort = sort,
        lottieFileUrl = lottieFileUrl,
        imageUrl = imageUrl,
        bgStartColor = bgStartColor,
        bgEndColor = bgEndColor,
        title = title,
        subTitle = subTitle,
        image = iconUrl?.run {
            // Runs only when iconUrl is non-null, so a missing icon leaves image null.
            Image(url = this)
        },
        iosUrl = iosUrl,
        androidUrl = androidUrl
    )
}
