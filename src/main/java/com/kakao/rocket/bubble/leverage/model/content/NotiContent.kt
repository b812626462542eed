/*
 * Holds a notification bubble payload that kotlinx.serialization reads and writes under the "noti"
 * type name with short field keys. The three list parameters seed backing fields whose getters
 * pass them through LeverageUtils.validateList on first read and keep the result in private
 * caches. getMessage yields the thumbnail title as preview text, and isValid judges only the title
 * and text item, ignoring the lists.
 */
package com.kakao.rocket.bubble.leverage.model.content

import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Header
import com.kakao.rocket.bubble.leverage.model.component.ItemList
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailTitle
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("noti")
class NotiContent(
    @SerialName("THC")
    var thumbnailCnt: Int = 0,
    @SerialName("HD")
    var header: Header? = null,

    @SerialName("THT")
    var thumbnailTitle: ThumbnailTitle? = null,

    @SerialName("TI")
    var textItem: TextItem? = null,

    @SerialName("BUT")
    var buttonType: Int = 0,

    @SerialName("THL")
    val thumbnailListParam: List<ThumbnailListItem>? = null,

    @SerialName("ITL")
    val itemListParam: List<ItemList>? = null,

    @SerialName("BUL")
    val buttonListParam: List<ButtonListItem>? = null,

) : CarouselChildContent() {

    // The getters validate the stored list once and return the cached result afterwards.
    var thumbnailList: List<ThumbnailListItem>? = thumbnailListParam
        get() {
            // The cache counts as empty only while null, so when validateList returns null the
            // check runs again on every read.
            if (validThumbnailList == null) {
                validThumbnailList =
                    LeverageUtils.validateList(field)
            }

            return validThumbnailList
        }

    /**
     * As with the other two lists, assigning a new list after the first read leaves the cached
     * result in place, so the getter keeps returning the old validated list.
     */
    var itemList: List<ItemList>? = itemListParam
        get() {
            if (validItemList == null) {
                validItemList =
                    LeverageUtils.validateList(field)
            }

            return validItemList
        }

    var buttonList: List<ButtonListItem>? = buttonListParam
        get() {
            if (validButtonList == null) {
                validButtonList =
                    LeverageUtils.validateList(field)
            }

            return validButtonList
        }

    /**
     * These caches start as null and are filled only by the getters above.
     */
    private var validThumbnailList: List<ThumbnailListItem>? = null
    private var validItemList: List<ItemList>? = null
    private var validButtonList: List<ButtonListItem>? = null

    /**
     * A missing thumbnailTitle, or a title that fails Strings.isNotBlankOrNull, gives null.
     */
    override fun getMessage(): String? {
            val thumbnailTitle = thumbnailTitle
            if (thumbnailTitle != null && Strings.isNotBlankOrNull(thumbnailTitle.title)) {
                return if (Strings.isNotBlankOrNull(thumbnailTitle.title)) {
                    thumbnailTitle.title
                } else {
                    ""
                }
            }

            return null
        }

    override fun isValid(): Boolean {
        // A missing component counts as invalid, so content with neither a thumbnail title nor a
        // text item is invalid even when its lists hold entries.
        val validThumbnailTitle = thumbnailTitle?.isValid() ?: false
        val validTextItem = textItem?.isValid() ?: false

        return validThumbnailTitle || validTextItem
    }
}
