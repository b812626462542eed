/*
 * Models a feed-style carousel card whose fields are read from short serialized keys and whose
 * list fields are checked lazily on first read. The message text, validity check, aspect ratio,
 * fixed-ratio flag and alignment lookup all read through the cached list getters, not the raw
 * constructor lists. Any of those getters, and so any of these methods, fills the cache on its
 * first call. Text alignment per element type comes from the alignment list, falling back to a
 * caller-supplied Gravity value.
 */
package com.kakao.rocket.bubble.leverage.model.content

import android.view.Gravity
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Header
import com.kakao.rocket.bubble.leverage.model.component.ImageTitle
import com.kakao.rocket.bubble.leverage.model.component.ItemList
import com.kakao.rocket.bubble.leverage.model.component.ItemListSummary
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.Profile
import com.kakao.rocket.bubble.leverage.model.component.Social
import com.kakao.rocket.bubble.leverage.model.component.TextAlignment
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("feed")
class FeedContent (
        @SerialName("THC")var thumbnailCnt: Int = 0,
        @SerialName("TI")var textItem: TextItem? = null,
        @SerialName("PR")var profile: Profile? = null,
        @SerialName("SO")var social: Social? = null,
        @SerialName("BUT") var buttonType: Int = 0,
        @SerialName("L")val link: Link? = null,
        @SerialName("IMT")val imageTitle: ImageTitle? = null,
        @SerialName("ILS")val itemListSummary: ItemListSummary? = null,
        @SerialName("HD")val header: Header? = null,
        @SerialName("ITL")val itemListParam: List<ItemList>? = null,
        @SerialName("THL")val thumbnailListParam: List<ThumbnailListItem>? = null,
        @SerialName("BUL")val buttonListParam: List<ButtonListItem>? = null,
        @SerialName("TAM")val textAlignListParam: List<TextAlignment>? = null
) : CarouselChildContent() {

    /**
     * The first read runs the backing list through LeverageUtils.validateList and caches the
     * result, and later reads return the cache. The list is re-validated on each read only while
     * the cached value is still null. The other three list getters follow the same pattern.
     */
    var itemList: List<ItemList>? = itemListParam
        get() {
            if (validItemList == null) {
                validItemList = LeverageUtils.validateList(field)
            }
            return validItemList
        }

    var thumbnailList: List<ThumbnailListItem>? = thumbnailListParam
        get() {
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

    var textAlignList: List<TextAlignment>? = textAlignListParam
        get() {
            if (validTextAlignList == null) {
                validTextAlignList = LeverageUtils.validateList(field)
            }
            return validTextAlignList
        }

    private var validItemList: List<ItemList>? = null

    private var validThumbnailList: List<ThumbnailListItem>? = null

    private var validButtonList: List<ButtonListItem>? = null

    private var validTextAlignList: List<TextAlignment>? = null

    /**
     * Joins title and description with a blank line. For example, title "Sale" and description
     * "Today" give "Sale\n\nToday", a title alone gives "Sale", and null comes back when both are
     * blank or textItem is null.
     */
    override fun getMessage(): String? {
        val textItem = textItem
        return if (textItem != null && (Strings.isNotBlankOrNull(textItem.title) || Strings.isNotBlankOrNull(textItem.description))) {
            // Starts from an empty string so the description can be appended without a null check
            // on the result.
            var result: String? = if (Strings.isNotBlankOrNull(textItem.title)) textItem.title else ""
            if (Strings.isNotBlankOrNull(textItem.description)) {
                if (Strings.isNotBlankOrNull(result)) {
                    result += "\n\n"
                }
                result += textItem.description!!
            }
            result
        } else null
    }

    /**
     * The content counts as valid if at least one of text, thumbnails, image title, item list,
     * header, profile or social is present and valid.
     */
    override fun isValid(): Boolean {
        val hasTextItem = textItem?.isValid() ?: false
        // Validates and caches the button list; buttons alone do not make the content valid
        buttonList
        val hasThumbnailItem = thumbnailList?.isNotEmpty() ?: false
        val hasImageItem = imageTitle?.isValid() ?: false
        val hasItemList = itemList?.isNotEmpty() ?: false
        val hasHeader = header?.isValid ?: false
        val hasProfile = profile?.isValid() ?: false
        val hasSocial = social?.isValid() ?: false

        return hasTextItem || hasThumbnailItem || hasImageItem || hasItemList || hasHeader || hasProfile || hasSocial
    }

    /**
     * Width over height of the first thumbnail, so 800 by 400 gives 2.0. Original-scale thumbnails
     * report 1.0. A null or empty list gives Float.MAX_VALUE, and a null thumbnail or zero height
     * falls back to the parent value.
     */
    override val aspectRatio: Float
        get() {
            val thumbnails = thumbnailList ?: return Float.MAX_VALUE
            if (thumbnails.isNotEmpty()) {
                val thumbnail = thumbnails[0].thumbnail
                if (thumbnail != null) {
                    if (thumbnail.isOriginalScale) {
                        return 1.0f
                    } else if (thumbnail.height != 0) {
                        return thumbnail.width.toFloat() / thumbnail.height.toFloat()
                    }
                }
                return super.aspectRatio
            } else {
                return Float.MAX_VALUE
            }
        }

    /**
     * True if any thumbnail in the validated list is marked original scale, and false when the
     * list is null.
     */
    override fun isFixedRatio(): Boolean {
        return thumbnailList?.map { it.thumbnail }?.filter { it?.isOriginalScale == true }?.isNotEmpty() ?: false
    }

    /**
     * Uses the first valid alignment entry whose type matches. "center", "left" and "right" map to
     * CENTER, START and END, and any other value, a missing entry or a null align returns
     * defaultRule.
     */
    fun getAlignRule(type: String, defaultRule: Int = Gravity.START): Int {
        val alignType = textAlignList?.find { it.isValid() && it.type == type }
        return if (alignType == null || alignType.align == null) {
            defaultRule
        } else {
            when (alignType.align) {
                "center" -> Gravity.CENTER
                "left" -> Gravity.START
                "right" -> Gravity.END
                else -> defaultRule
            }
        }
    }
}
