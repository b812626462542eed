/*
 * Models a serialized "list" carousel item whose header, rank flag, button type and lists use
 * short keys. Both list getters filter the constructor lists with LeverageUtils.validateList on
 * first read and cache the result; isValid reads both so filtering runs before validity is judged.
 */
package com.kakao.rocket.bubble.leverage.model.content

import com.kakao.rocket.bubble.leverage.model.component.ArticleListItem
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.Header
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("list")
class ListContent(
    @SerialName("HD") var header: Header? = null,
    @SerialName("RK") var isRankable: Boolean = false,
    @SerialName("BUT") var buttonType: Int = 0,
    @SerialName("ITL") val articleListParam: List<ArticleListItem>? = null,
    @SerialName("BUL") val buttonListParam: List<ButtonListItem>? = null
) : CarouselChildContent() {
    // Validated once on first read and cached in validButtonList
    var buttonList: List<ButtonListItem>? = buttonListParam
        get() {
            // A null cache means the list is not yet filtered, so if validateList returns null the
            // filtering reruns on every read.
            if (validButtonList == null) {
                validButtonList =
                    LeverageUtils.validateList(field)
            }
            return validButtonList
        }

    // Validated once on first read and cached in validArticleList
    var articleList: List<ArticleListItem>? = articleListParam
        get() {
            if (validArticleList == null) {
                validArticleList = LeverageUtils.validateList(field)
            }
            return validArticleList
        }

    private var validArticleList: List<ArticleListItem>? = null
    private var validButtonList: List<ButtonListItem>? = null

    override fun isValid(): Boolean {
        val headerValid = if (header != null) header!!.isValid else false
        // Read only to trigger and cache button filtering; the result does not affect validity.
        buttonList
        // Null or empty after filtering fails, so at least one valid article is required.
        val articleListValid = articleList?.isEmpty() == false
        return headerValid && articleListValid
    }

    enum class WIDE_TYPE(val value: String) {
        LIST1("list1");

        companion object {
            /**
             * Matches the value exactly, so "list1" gives true and "LIST1" gives false.
             */
            fun contains(value: String): Boolean {
                val type = values().firstOrNull { it.value == value }
                return type != null
            }
        }
    }
}
