/*
 * Holds a carousel's child items plus an optional head and tail, and is serialized through
 * CarouselContentSerializer. Construction copies listParam into itemList and drops invalid
 * children; every later query reads itemList. Head and tail are exposed only for commerce or feed
 * types. The children's ratios are combined into one clamped aspect ratio.
 */
package com.kakao.rocket.bubble.leverage.model.content

import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.component.CarouselHead
import com.kakao.rocket.bubble.leverage.model.component.CarouselTail
import com.kakao.rocket.bubble.leverage.utils.CarouselContentSerializer
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.max
import kotlin.math.min

@Serializable(CarouselContentSerializer::class)
@SerialName("carousel")
class CarouselContent(
    var type: String? = null,
    val headParam: CarouselHead? = null,
    val tailParam: CarouselTail? = null,
    var listParam: List<CarouselChildContent>? = null
) : Content() {

    /**
     * Starts as listParam but is replaced by the filtered list in init, so reassigning listParam
     * afterwards does not change it.
     */
    var itemList: List<CarouselChildContent>? = listParam

    init {
        validate()
    }

    private fun validate() {
        itemList = itemList?.filter { it != null && it.isValid() }
    }

    override fun isValid(): Boolean {
        // A null list counts as valid; only an empty list, including one emptied by validate,
        // makes the carousel invalid.
        return itemList?.isNotEmpty() ?: true
    }

    val aspectRatio: Float
        get() {
            var aspectRatio = MAX_IMAGE_VIEW_RATIO
            // The filter compares against the running value, so this keeps the smallest child
            // ratio below 2. Example: ratios 1.5, 0.5 and 3 give 0.5, clamped up to 0.75; with no
            // items the result is 2.
            itemList?.asSequence()
                ?.map { it.aspectRatio }
                ?.filter { it < aspectRatio }
                ?.forEach { aspectRatio = it }
            return min(max(aspectRatio, MIN_IMAGE_VIEW_RATIO), MAX_IMAGE_VIEW_RATIO)
        }

    val count: Int
        get() {
            return itemList?.size ?: 0
        }

    val head: CarouselHead?
        get() {
            // The type matches ignoring case; any other or null type hides the head, and tail
            // follows the same rule.
            return if (Strings.equalsIgnoreCase(type, LeverageType.COMMERCE.type) ||
                Strings.equalsIgnoreCase(type, LeverageType.FEED.type)
            ) {
                headParam
            } else {
                null
            }
        }

    val tail: CarouselTail?
        get() {
            return if (Strings.equalsIgnoreCase(type, LeverageType.COMMERCE.type) ||
                Strings.equalsIgnoreCase(type, LeverageType.FEED.type)
            ) {
                tailParam
            } else {
                null
            }
        }

    fun hasTail(): Boolean {
        // False when the type hides the tail or the tail reports itself invalid.
        return tail?.isValid() ?: false
    }

    fun hasUnknownItem(): Boolean {
        return itemList?.any { it is UnknownContent } ?: false
    }

    fun isFixedRatio(): Boolean {
        return itemList?.any { it.isFixedRatio() }?: false
    }
    fun needShowFixedAmount(): Boolean {
        return itemList?.any { it.needShowFixedAmount() }?: false
    }

    companion object {
        private const val MAX_IMAGE_VIEW_RATIO = 2f
        private const val MIN_IMAGE_VIEW_RATIO = 0.75f
    }
}
