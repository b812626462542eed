/*
 * Models a serializable "noti" carousel child whose optional header, thumbnail title, text item
 * and three lists are stored under short serial keys. Each list takes its starting value from a
 * transient constructor parameter. Its getter passes the backing field through
 * PlusLeverageUtils.validateList and keeps the result in a private cache field. isValid decides
 * whether the content is usable, and getMessage supplies its text from the thumbnail title.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusHeader
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemList
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailTitle
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("noti")
class PlusNotiContent(

    @SerialName("THC")
    var thumbnailCnt: Int = 0,

    // header - optional
    @SerialName("HD")
    var header: PlusHeader? = null,

    // thumbnail title - optional
    @SerialName("THT")
    var thumbnailTitle: PlusThumbnailTitle? = null,

    // text - optional
    @SerialName("TI")
    var textItem: PlusTextItem? = null,

    @SerialName("BUT")
    var buttonType: Int = 0,

    // initial values of the serialized lists; not serialized themselves
    @Transient
    val thumbnailListParam: List<PlusThumbnailListItem>? = null,

    @Transient
    val itemListParam: List<PlusItemList>? = null,

    @Transient
    val buttonListParam: List<PlusButtonListItem>? = null
) : PlusCarouselChildContent() {

    /**
     * Cache used by the thumbnailList getter. It stays null until validateList returns a non-null
     * list, so a null result is computed again on every read.
     */
    @Transient
    private var validThumbnailList: List<PlusThumbnailListItem>? = null

    @Transient
    private var validItemList: List<PlusItemList>? = null

    @Transient
    private var validButtonList: List<PlusButtonListItem>? = null

    // thumbnail List - optional; validated once on first read
    @SerialName("THL")
    var thumbnailList: List<PlusThumbnailListItem>? = thumbnailListParam
        get() = validThumbnailList ?: PlusLeverageUtils.validateList(field).also {
                validThumbnailList = it
            }

    // item List - optional; validated once on first read
    @SerialName("ITL")
    var itemList: List<PlusItemList>? = itemListParam
        get() = validItemList ?: PlusLeverageUtils.validateList(field).also {
                validItemList = it
            }

    // button List - optional; validated once on first read
    @SerialName("BUL")
    var buttonList: List<PlusButtonListItem>? = buttonListParam
        get() = validButtonList ?: PlusLeverageUtils.validateList(field).also {
                validButtonList = it
            }

    /**
     * Returns the thumbnail title only when thumbnailTitle exists and its title is not blank; a
     * missing thumbnailTitle, or a null or blank title, returns null.
     */
    override fun getMessage(): String? {
            thumbnailTitle?.takeIf { Strings.isNotBlankOrNull(it.title) }?.also {
                return if (Strings.isNotBlankOrNull(it.title)) it.title else ""
            }
            return null
        }

    /**
     * True when either the thumbnail title or the text item is present and reports itself valid;
     * the header, lists, counts and button type play no part.
     */
    override fun isValid(): Boolean {
        val isThumbnailTitleValid = thumbnailTitle?.isValid ?: false
        val isItemTitleValid = textItem?.isValid ?: false
        return isThumbnailTitleValid || isItemTitleValid
    }
}
