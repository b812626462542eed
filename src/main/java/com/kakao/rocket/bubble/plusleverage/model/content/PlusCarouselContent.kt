/*
 * Holds a typed carousel made of an optional head, an optional tail and a list of child items. The
 * constructor filters the list down to valid entries. Head and tail are exposed only for the
 * commerce and feed types. The ratio, fixed-ratio, fixed-amount and unknown-item queries all read
 * that filtered list.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.google.common.collect.Collections2
import com.google.common.collect.Lists
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselHead
import com.kakao.rocket.bubble.plusleverage.model.component.PlusCarouselTail
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselContentSerializer
import com.kakao.rocket.util.Strings

import kotlinx.serialization.Serializable

@Serializable(with = PlusCarouselContentSerializer::class)
class PlusCarouselContent(
    type: String? = null,
    val headParam: PlusCarouselHead? = null,
    val tailParam: PlusCarouselTail? = null,
    val listParam: List<PlusCarouselChildContent>? = null
) : PlusContent() {

    var type: String? = type

    /**
     * The stored value is kept whatever the type, but the getter hides it unless type matches
     * COMMERCE or FEED ignoring case, so reassigning type can reveal or hide it.
     */
    var head: PlusCarouselHead? = headParam
        get() = if (Strings.equalsIgnoreCase(type, PlusLeverageType.COMMERCE.type) || Strings.equalsIgnoreCase(type, PlusLeverageType.FEED.type)) {
            field
        } else {
            null
        }

    /**
     * Uses the same type gate as head, so hasTail is false for any other type.
     */
    var tail: PlusCarouselTail? = tailParam
        get() = if (Strings.equalsIgnoreCase(type, PlusLeverageType.COMMERCE.type) || Strings.equalsIgnoreCase(type, PlusLeverageType.FEED.type)) {
            field
        } else {
            null
        }

    var itemList: List<PlusCarouselChildContent>? = listParam

    /**
     * Runs after itemList is assigned, because initializers execute in declaration order.
     */
    init {
        validate()
    }

    /**
     * Replaces the list with a new one holding only items whose isValid is true; null entries are
     * dropped and a null list stays null.
     */
    private fun validate() {
        itemList?.let { list ->
            itemList = Lists.newArrayList(Collections2.filter(list) { input -> input?.isValid() ?: false })
        }
    }


    val aspectRatio: Float
        get() {
            // Returns the smallest item ratio capped at 2.0: ratios 1.5 and 0.8 give 0.8, all-3.0
            // ratios give 2.0, and a null or empty list gives 2.0.
            var minRatio = 2.0f
            itemList?.let { list ->
                val ratios = list.asSequence().map { it.aspectRatio }
                for (ratio in ratios) {
                    if (ratio < minRatio) {
                        minRatio = ratio
                    }
                }
            }
            return minRatio
        }

    val count: Int
        get() = itemList?.size ?: 0

    fun hasTail(): Boolean {
        return tail?.isValid() ?: false
    }

    fun hasUnknownItem(): Boolean {
        itemList?.let { list ->
            for (input in list) {
                if (input is PlusUnknownContent) {
                    return true
                }
            }
        }
        return false
    }

    fun isFixedRatio(): Boolean {
        itemList?.let { list ->
            for (input in list) {
                if (input.isFixedRatio) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only a present but empty list fails, including one emptied by validate; a null list passes.
     */
    override fun isValid(): Boolean {
        itemList?.let { list ->
            if (list.isEmpty()) {
                return false
            }
        }
        return true
    }

    fun needShowFixedAmount(): Boolean {
        itemList?.let { list ->
            for (input in list) {
                if (input.needShowFixedAmount()) {
                    return true
                }
            }
        }
        return false
    }
}
