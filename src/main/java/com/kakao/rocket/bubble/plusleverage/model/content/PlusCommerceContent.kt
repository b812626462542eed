/*
 * Models a serializable commerce card for a carousel, with its text, profile, pricing, link,
 * thumbnails and buttons stored under short serial keys. The thumbnail and button lists are passed
 * through PlusLeverageUtils.validateList the first time they are read, and the result is kept in
 * private fields. All later reads in this class, including message, ratio and validity checks, go
 * through those caching getters rather than the raw lists.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCommerce
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusProfile
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailListItem
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.util.StringUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("commerce")
class PlusCommerceContent(
    @SerialName("THC")
    var thumbnailCnt: Int = 0,
    @SerialName("TI")
    var textItem: PlusTextItem? = null,
    @SerialName("PR")
    var profile: PlusProfile? = null,

    @SerialName("BUT")
    var buttonType: Int = 0,

    @SerialName("CMC")
    var commerce: PlusCommerce? = null,

    @SerialName("L")
    var link: PlusLink? = null,

    @Transient
    val thumbnailListParam: List<PlusThumbnailListItem>? = null,

    @Transient
    val buttonListParam: List<PlusButtonListItem>? = null,
) : PlusCarouselChildContent() {

    /**
     * Holds the validated thumbnail list. It stays null until the first read, and if validateList
     * returns null, validation runs again on the next read.
     */
    @Transient
    private var validThumbnailList: List<PlusThumbnailListItem>? = null

    @Transient
    private var validButtonList: List<PlusButtonListItem>? = null

    /**
     * The backing field starts from the transient constructor list, so a list passed in code is
     * still serialized under "THL".
     */
    @SerialName("THL")
    var thumbnailList: List<PlusThumbnailListItem>? = thumbnailListParam
        get() {
            if (validThumbnailList == null) {
                validThumbnailList =
                    PlusLeverageUtils.validateList(field)
            }
            return validThumbnailList
        }
        set(list) {
            field = list
        }

    @SerialName("BUL")
    var buttonList: List<PlusButtonListItem>? = buttonListParam
        get() {
            if (validButtonList == null) {
                validButtonList = PlusLeverageUtils.validateList(field)
            }
            return validButtonList
        }
        set(list) {
            field = list
        }

    override fun getMessage(): String {
            val textItem = this.textItem
            var text = ""
            // Returns an empty string when there is no text item or when both its title and
            // description are blank.
            if (textItem == null || !((StringUtils.isNotBlank(textItem.title) || StringUtils.isNotBlank(textItem.description)))) {
                return text
            }

            if (StringUtils.isNotBlank(textItem.title)) {
                text = textItem.title.orEmpty()
            }
            if (StringUtils.isNotBlank(textItem.description)) {
                // For example, title "Sale" and description "Today" give "Sale\n\nToday". With a
                // blank title, only the description is returned.
                if (StringUtils.isNotBlank(text)) {
                    text += "\n\n"
                }
                text += textItem.description
            }
            return text
        }

    override val aspectRatio: Float
        get() {
            // No thumbnails gives Float.MAX_VALUE. Otherwise the first thumbnail's width is
            // divided by its height, so 300 by 200 gives 1.5. A missing thumbnail or a zero height
            // falls back to the parent's ratio.
            if (thumbnailList.isNullOrEmpty()) {
                return Float.MAX_VALUE
            }
            val thumbnail = thumbnailList?.getOrNull(0)?.thumbnail ?: return super.aspectRatio
            return if (0 == thumbnail.height) super.aspectRatio else thumbnail.width.toFloat() / thumbnail.height.toFloat()
        }

    /**
     * True if any thumbnail is flagged original scale. A null list gives false.
     */
    override val isFixedRatio: Boolean
        get() = thumbnailList?.any { it.thumbnail?.isOriginalScale == true } ?: false

    /**
     * The card is valid when the text item reports valid or at least one thumbnail survives
     * validation. Buttons never change the result.
     */
    override fun isValid(): Boolean {
            val textValid = textItem?.isValid ?: false
            // Validates and caches the button list
            buttonList
            val hasThumbnails = !thumbnailList.isNullOrEmpty()
            return textValid || hasThumbnails
        }

    /**
     * True only when commerce exists, has a fixed amount and has no fixed rate. A null commerce
     * gives false.
     */
    override fun needShowFixedAmount(): Boolean {
        return commerce?.run {
            hasFixedAmount() && !hasFixedRate()
        } == true
    }
}
