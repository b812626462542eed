/*
 * Models a serializable commerce card shown as a carousel child, with short serial keys mapping
 * each constructor field. The thumbnail and button lists are validated lazily through
 * LeverageUtils.validateList on first read and cached in private fields, so later reads return the
 * cached list. The fixed-ratio flag, aspect ratio and validity check all read the validated
 * thumbnail list rather than the raw constructor parameter.
 */
package com.kakao.rocket.bubble.leverage.model.content

import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Commerce
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Profile
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.util.StringUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("commerce")
class CommerceContent(
    @SerialName("THC")
    var thumbnailCnt: Int = 0,

    @SerialName("TI")
    var textItem: TextItem? = null,

    @SerialName("PR")
    var profile: Profile? = null,

    @SerialName("BUT")
    var buttonType: Int = 0,

    @SerialName("CMC")
    var commerce: Commerce? = null,

    @SerialName("L")
    var link: Link? = null,

    @SerialName("THL")
    val thumbnailListParam: List<ThumbnailListItem>? = null,

    @SerialName("BUL")
    val buttonListParam: List<ButtonListItem>? = null
) : CarouselChildContent() {

    var thumbnailList: List<ThumbnailListItem>? = thumbnailListParam
        get() {
            // Only a non-null result is cached; if validation yields null, it runs again on every
            // later read.
            if (validThumbnailList == null) {
                validThumbnailList = LeverageUtils.validateList(field)
            }

            return validThumbnailList
        }
    
    var buttonList: List<ButtonListItem>? = buttonListParam
        get() {
            if (validButtonList == null) {
                validButtonList = LeverageUtils.validateList(field)
            }

            return validButtonList
        }
    
    private var validThumbnailList: List<ThumbnailListItem>? = null
    private var validButtonList: List<ButtonListItem>? = null


    override fun isFixedRatio(): Boolean {
        // True as soon as any validated thumbnail is marked original scale; a null thumbnail
        // counts as not original scale.
        if (thumbnailList?.map { it.thumbnail }?.filter { it?.isOriginalScale ?: false }?.firstOrNull() != null) {
            return true
        }
        
        return false
    }

    override val aspectRatio: Float
        get() {
            // Missing or empty thumbnails give Float.MAX_VALUE instead of the parent's ratio.
            if (thumbnailList.isNullOrEmpty()) {
                return Float.MAX_VALUE
            }

            val thum = thumbnailList?.takeIf { it.isNotEmpty() }?.get(0)?.thumbnail ?: return super.aspectRatio
        
            return when {
                thum.isOriginalScale           -> 1f
                // Uses the first thumbnail only, so width 300 and height 200 give 1.5; a zero
                // height falls back to the parent's ratio instead of dividing by zero.
                thum.height != 0 -> thum.width.toFloat() / thum.height
                else                             -> super.aspectRatio
            }
        }

    override fun getMessage(): String {
            val item = textItem
            var message = ""

            // The result is empty when both title and description are blank, otherwise whichever
            // one is non-blank, or both joined by a blank line, so "Sale" and "Today" give
            // "Sale\n\nToday".
            if (item == null || !(StringUtils.isNotBlank(item.title) || StringUtils.isNotBlank(item.description))) {
                return message
            } else if (!StringUtils.isNotBlank(item.title)) {
                message += item.description
                return message
            } else if (!StringUtils.isNotBlank(item.description)) {
                return message + item.title
            } else {
                return message + item.title + "\n\n" + item.description
            }
        }

    
    override fun isValid(): Boolean {
        // The content is valid when the text item is valid or at least one thumbnail survives
        // validation; a null text item counts as invalid.
        val isValidTextItem = textItem?.isValid() ?: false
        // Fills the validated button list cache; the result does not affect validity.
        buttonList
        val isValidThumbnailList = thumbnailList?.isNotEmpty() ?: false

        return isValidTextItem || isValidThumbnailList
    }


    /**
     * The fixed amount is shown only when the commerce has a fixed amount and no fixed rate, and
     * never when commerce is null.
     */
    override fun needShowFixedAmount(): Boolean = commerce?.let { commerce ->  (commerce.hasFixedAmount() && !commerce.hasFixedRate()) } ?: false

}
