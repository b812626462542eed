/*
 * Models a serializable carousel child of type "list" that holds a header, a rank flag, a button
 * type, and article and button lists. The constructor-only lists seed the serialized properties.
 * On first read, each list getter caches the result of PlusLeverageUtils.validateList. isValid
 * fills both caches and requires a valid header plus a non-empty article list.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.kakao.rocket.bubble.plusleverage.model.component.PlusArticleListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusButtonListItem
import com.kakao.rocket.bubble.plusleverage.model.component.PlusHeader
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("list")
class PlusListContent(
    @SerialName("HD") var header: PlusHeader? = null,
    @SerialName("RK") var isRankable: Boolean = false,
    @SerialName("BUT") var buttonType: Int = 0,
    @Transient val articleListParam: List<PlusArticleListItem>? = null,
    @Transient val buttonListParam: List<PlusButtonListItem>? = null,
) : PlusCarouselChildContent() {

    enum class WIDE_TYPE(val value: String) {
        LIST1("list1"), ;

        companion object {
            /**
             * Returns true when any constant's value equals the argument exactly and
             * case-sensitively. For example, "list1" gives true and "LIST1" gives false.
             */
            fun contains(value: String): Boolean {
                val types = values()
                var type: WIDE_TYPE? = null
                for (t in types) {
                    if (t.value == value) {
                        type = t
                        break
                    }
                }
                return type != null
            }
        }
    }

    /**
     * Holds the validated lists; while a cache is null, its getter reruns validation.
     */
    @Transient private var validArticleList: List<PlusArticleListItem>? = null

    @Transient private var validButtonList: List<PlusButtonListItem>? = null

    // The validated list is computed once and cached on first access
    @SerialName("BUL") var buttonList: List<PlusButtonListItem>? = buttonListParam
        get() {
            // If validateList returns null, the cache stays null, so the next read validates the
            // raw field again.
            if (validButtonList == null)
                validButtonList = PlusLeverageUtils.validateList(field)
            return validButtonList
        }

    @SerialName("ITL") var articleList: List<PlusArticleListItem>? = articleListParam
        get() {
            if (validArticleList == null)
                validArticleList = PlusLeverageUtils.validateList(field)
            return validArticleList
        }

    override fun isValid(): Boolean {
        val hasHeader = header?.isValid() ?: false
        // Fills the validated button list cache; the result does not affect validity
        buttonList
        // A null or empty validated article list makes the content invalid.
        val hasArticleList = articleList?.isNotEmpty() ?: false
        return hasHeader && hasArticleList
    }
}
