/*
 * Models the serializable "feed" carousel child content, decoded from short keys, whose parts
 * (text item, profile, social, link, header, lists, video) are all optional. Four list properties
 * start from transient constructor lists. On first read each runs them through
 * PlusLeverageUtils.validateList and caches the result in a private transient field. aspectRatio,
 * isFixedRatio, getAlignRule and isValid all read these validated lists, so whichever runs first
 * fills the cache for the rest. getMessage builds plain text from the header and text item only.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import android.view.Gravity
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusHeader
import com.kakao.rocket.bubble.plusleverage.model.component.PlusImageTitle
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemList
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemListSummary
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusProfile
import com.kakao.rocket.bubble.plusleverage.model.component.PlusSocial
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextAlignment
import com.kakao.rocket.bubble.plusleverage.model.component.PlusTextItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusThumbnailListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusVideo
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("feed")
class PlusFeedContent(
    @SerialName("THC") var thumbnailCnt: Int = 0,
    @SerialName("TI") var textItem: PlusTextItem? = null,
    @SerialName("PR") var profile: PlusProfile? = null,
    @SerialName("SO") var social: PlusSocial? = null,
    @SerialName("BUT") var buttonType: Int = 0,

    // 링크
    @SerialName("L") val link: PlusLink? = null,

    @SerialName("IMT") val imageTitle: PlusImageTitle? = null,

    // 리스트 (요약)
    @SerialName("ILS") val itemListSummary: PlusItemListSummary? = null,

    @SerialName("HD") val header: PlusHeader? = null,

    @Transient val thumbnailListParam: List<PlusThumbnailListItem>? = null,

    // 버튼
    @Transient val buttonListParam: List<PlusButtonListItem>? = null,

    // 리스트
    @Transient val itemListParam: List<PlusItemList>? = null,

    @Transient val textAlignListParam: List<PlusTextAlignment>? = null,

    // 동영상
    @SerialName("V") var video: PlusVideo? = null
) : PlusCarouselChildContent() {

    // 리스트
    @SerialName("ITL")
    var itemList = itemListParam
        get() {
            // The cache is reused only once it is non-null, so when validateList returns null the
            // list is validated again on every read.
            if (validItemList == null) {
                validItemList = PlusLeverageUtils.validateList(field)
            }
            return validItemList
        }

    /**
     * The thumbnail, button and text-align lists below follow the same validate-once pattern as
     * the item list.
     */
    @SerialName("THL")
    var thumbnailList = thumbnailListParam
        get() {
            if (validThumbnailList == null) {
                validThumbnailList = PlusLeverageUtils.validateList(field)
            }
            return validThumbnailList
        }

    // 버튼
    @SerialName("BUL")
    var buttonList = buttonListParam
        get() {
            if (validButtonList == null) {
                validButtonList = PlusLeverageUtils.validateList(field)
            }
            return validButtonList
        }

    @SerialName("TAM")
    var textAlignList = textAlignListParam
        get() {
            if (validTextAlignList == null) {
                validTextAlignList = PlusLeverageUtils.validateList(field)
            }
            return validTextAlignList
        }

    /**
     * These caches are transient, so only the raw list, not the validated one, takes part in
     * serialization.
     */
    @Transient
    private var validItemList: List<PlusItemList>? = null

    @Transient
    private var validThumbnailList: List<PlusThumbnailListItem>? = null

    @Transient
    private var validButtonList: List<PlusButtonListItem>? = null

    @Transient
    private var validTextAlignList: List<PlusTextAlignment>? = null

    /**
     * Only the first entry that is valid and whose type equals the argument is used. "left",
     * "center" and "right" map to START, CENTER and END. Any other align value, such as "justify",
     * returns defaultRule, as does having no matching entry.
     */
    fun getAlignRule(type: String, defaultRule: Int = Gravity.START): Int {
        textAlignList?.firstOrNull { it.isValid && it.type == type }?.align?.let {
            return when (it) {
                "left" -> Gravity.START
                "center" -> Gravity.CENTER
                "right" -> Gravity.END
                else -> defaultRule
            }
        }
        return defaultRule
    }

    /**
     * The result is width divided by height. For example, a valid, non-fixed 1280x720 video gives
     * about 1.78. A fixed-ratio video or thumbnail gives 1.0.
     */
    override val aspectRatio: Float get() {
        // Float.MAX_VALUE is returned when there is neither a thumbnail nor a valid video to size
        // the content.
        if (thumbnailList.isNullOrEmpty() && this.video?.isValid != true) {
            return Float.MAX_VALUE
        }
        // a valid video with a usable size takes precedence over the thumbnails
        this.video?.let {
            if (it.isValid) {
                if (it.isFixedRatio) {
                    return 1.0f
                }
                // A zero height would divide by zero, so a video with zero height falls through to
                // the thumbnail rules instead.
                if (it.height != 0) {
                    return it.width.toFloat() / it.height
                }
            }
        }
        return thumbnailList?.let {
            if (it.isEmpty()) {
                return@let super.aspectRatio
            }
            // Only the first thumbnail decides the ratio. A missing thumbnail or a zero height
            // falls back to the parent's ratio.
            val thumbnail = it[0].thumbnail ?: return@let super.aspectRatio
            if (thumbnail.isFixedRatio) {
                return@let 1.0f
            }
            if (thumbnail.height == 0) {
                return@let super.aspectRatio
            }
            thumbnail.width.toFloat() / thumbnail.height
        } ?: super.aspectRatio
    }

    override fun getMessage(): String? {
        // This joins title and description with a blank line, or returns null when both are blank.
        // For example, title "A" and description "B" give "A\n\nB", while a blank title with
        // description "B" gives just "B".
        fun getSubMessage(title: String?, description: String?): String? {
            var sb: String? = ""
            if (Strings.isNotBlankOrNull(title) || Strings.isNotBlankOrNull(description)) {
                if (Strings.isNotBlankOrNull(title)) {
                    sb += title
                }
                if (Strings.isNotBlankOrNull(description)) {
                    // The separator is added only when a title was already appended, so the text
                    // never begins with blank lines.
                    sb.let { if (Strings.isNotBlankOrNull(it)) sb += "\n\n" }
                    sb += description
                }
                return sb
            }
            return null
        }

        val header = header?.let { getSubMessage(it.title, it.description) }
        val textItem = textItem?.let { getSubMessage(it.title, it.description) }
        // The text item decides the result. When a header message also exists, it goes first,
        // followed by a blank line.
        return when {
            textItem != null -> header?.let {
                header + "\n\n" + textItem
            } ?: textItem
            header != null -> {
                if (header.isNotEmpty()) header else null
            }
            else -> null
        }
    }

    override val isFixedRatio: Boolean
        get() {
            // A null thumbnail list means false. Otherwise the result is true as soon as any
            // thumbnail is marked original scale.
            val thumbnails = thumbnailList?.map { it.thumbnail } ?: return false

            val originalScaleImages = thumbnails.filter { it?.isOriginalScale == true }
            if (originalScaleImages.isNotEmpty()) {
                return true
            }

            return false
        }

    /**
     * The content is valid when at least one part is present and valid. The link, item list
     * summary and buttons never count toward this.
     */
    override fun isValid(): Boolean {
            val hasTextItem = textItem?.isValid == true
            // validates the button list; buttons alone do not make the content valid
            buttonList
            // These checks read the validated lists through their getters, so they also fill the
            // caches.
            val hasThumbnails = thumbnailList?.isNotEmpty() == true
            val hasImageTitle = imageTitle?.isValid == true
            val hasItems = itemList?.isNotEmpty() == true
            val hasHeader = header?.isValid() == true
            val hasProfile = profile?.isValid == true
            val hasSocial = social?.isValid == true
            val hasVideo = video?.isValid == true
            return hasTextItem || hasThumbnails || hasImageTitle || hasItems ||
                hasHeader || hasProfile || hasSocial || hasVideo
        }
}
