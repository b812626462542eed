/*
 * Models a sticker picker response for kotlinx.serialization: a status plus sticker sets, each
 * holding icon URLs and stickers with resource URLs.
 */
package com.kakao.rocket.ui.picker.sticker

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to 0, an empty string or an
 * empty list.
 */
@Serializable
data class StickerSetResponse(
    var status: Int = 0,
    var stickerSets: List<StickerSet> = emptyList()
) {
    @Serializable
    data class StickerSet(
        var id: String = "",
        var title: String = "",
        var iconSelectedUrl: String = "",
        var iconUnselectedUrl: String = "",
        @JvmField var stickers: List<Sticker> = emptyList()
    )

    @Serializable
    data class Sticker(
        var id: String = "",
        var title: String = "",
        var resourceUrl: String = ""
    )
}
