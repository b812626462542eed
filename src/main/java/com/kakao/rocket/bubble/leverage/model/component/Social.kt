/*
 * Holds five engagement counters, read from short serial keys, and turns them into display data.
 * getSocialViewTypeArray packs the type codes of the positive counters into a fixed-size array, in
 * like, comment, share, view, subscribe order. getSocialItemCount and getSocialItemResourceId map
 * each packed code back to its count and drawable, and getCountDisplayText abbreviates a count for
 * display. isValid reuses the packing to require at least one positive counter.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.R
import java.text.NumberFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 좋아요/댓글/시청/구독/공유 정보.
 */
@Serializable
class Social(
    @SerialName("LK")
    var like: Int = 0,

    @SerialName("CM")
    var comment: Int = 0,

    @SerialName("SH")
    var share: Int = 0,

    @SerialName("VC")
    var view: Int = 0,

    @SerialName("SB")
    var subscribe: Int = 0
) : ItemValidatable {

    /**
     * Type codes shared by the three lookup methods; SOCIAL_TYPE_NONE marks an empty slot and maps
     * to count 0 and resource 0.
     */
    companion object {
        const val SOCIAL_TYPE_NONE = 0
        const val SOCIAL_TYPE_LIKE = 1
        const val SOCIAL_TYPE_COMMENT = 2
        const val SOCIAL_TYPE_SHARE = 3
        const val SOCIAL_TYPE_VIEW = 4
        const val SOCIAL_TYPE_SUBSCRIBE = 5

        private const val THOUSAND: Int = 1000
        private const val TEN_THOUSAND: Int = 10 * THOUSAND
        /**
         * 10000 * 10000 = 100,000,000, which still fits in an Int.
         */
        private const val HUNDRED_MILLION: Int = 10000 * TEN_THOUSAND

        @JvmStatic
        fun getCountDisplayText(count: Int): String {
            return when {
                count >= HUNDRED_MILLION -> {
                    val base: Int = count / HUNDRED_MILLION
                    // Keeps one truncated decimal digit: 123,456,789 gives base 1 and decimal
                    // 23,456,789 / 10,000,000 = 2, printed as "1.2" plus the unit suffix, with no
                    // rounding.
                    val decimal: Int =
                        (count - (base * HUNDRED_MILLION)) / (HUNDRED_MILLION / 10)
                    if (decimal == 0) {
                        String.format(
                            "%s%s",
                            NumberFormat.getIntegerInstance().format(base),
                            "\uc5b5"
                        )
                    } else {
                        String.format(
                            "%s.%s%s",
                            NumberFormat.getIntegerInstance().format(base),
                            decimal,
                            "\uc5b5"
                        )
                    }
                }
                count >= TEN_THOUSAND -> {
                    val base: Int = count / TEN_THOUSAND
                    // 15,000 gives base 1 and decimal 5,000 / 1,000 = 5, printed as "1.5" with the
                    // suffix; 10,400 truncates to decimal 0 and prints only "1".
                    val decimal: Int = (count - (base * TEN_THOUSAND)) / (TEN_THOUSAND / 10)
                    if (decimal == 0) {
                        String.format(
                            "%s%s",
                            NumberFormat.getIntegerInstance().format(base),
                            "\ub9cc"
                        )
                    } else {
                        String.format(
                            "%s.%s%s",
                            NumberFormat.getIntegerInstance().format(base),
                            decimal,
                            "\ub9cc"
                        )
                    }
                }
                count >= THOUSAND -> {
                    // From 1000 up to ten thousand, counts get default-locale digit grouping, e.g.
                    // 1234 as "1,234" under an English locale.
                    NumberFormat.getIntegerInstance().format(count)
                }
                else -> {
                    // Values below 1000, including negatives, print as plain digits.
                    count.toString()
                }
            }
        }
    }

    fun getSocialItemCount(socialType: Int): Int {
        return when (socialType) {
            SOCIAL_TYPE_LIKE -> like
            SOCIAL_TYPE_COMMENT -> comment
            SOCIAL_TYPE_SHARE -> share
            SOCIAL_TYPE_VIEW -> view
            SOCIAL_TYPE_SUBSCRIBE -> subscribe
            else -> 0
        }
    }

    fun getSocialItemResourceId(socialType: Int): Int {
        return when (socialType) {
            SOCIAL_TYPE_LIKE -> R.drawable.chatroom_lrg_ico_like
            SOCIAL_TYPE_COMMENT -> R.drawable.chatroom_lrg_ico_reply
            SOCIAL_TYPE_SHARE -> R.drawable.chatroom_lrg_ico_share
            SOCIAL_TYPE_VIEW -> R.drawable.chatroom_lrg_ico_view
            SOCIAL_TYPE_SUBSCRIBE -> R.drawable.chatroom_lrg_ico_friend
            else -> 0
        }
    }

    fun getSocialViewTypeArray(maxCount: Int): IntArray? {
        if (maxCount == 0 && maxCount > 5) return null

        var index = 0
        // Unfilled slots stay SOCIAL_TYPE_NONE; a negative maxCount makes the IntArray constructor
        // throw.
        val viewTypes = IntArray(maxCount) {
            SOCIAL_TYPE_NONE
        }

        // The maxCount check guards the write to slot 0 when the array is empty.
        if (maxCount > 0 && like > 0) {
            viewTypes[0] = SOCIAL_TYPE_LIKE
            index = 1
        }
        // Each later counter takes the next free slot only if it is positive and room remains, so
        // with maxCount 2 and like, share and view positive the result is [LIKE, SHARE].
        if (index < maxCount && comment > 0) {
            viewTypes[index] = SOCIAL_TYPE_COMMENT
            index++
        }
        if (index < maxCount && share > 0) {
            viewTypes[index] = SOCIAL_TYPE_SHARE
            index++
        }
        if (index < maxCount && view > 0) {
            viewTypes[index] = SOCIAL_TYPE_VIEW
            index++
        }
        if (index < maxCount && subscribe > 0) {
            viewTypes[index] = SOCIAL_TYPE_SUBSCRIBE
        }
        return viewTypes
    }

    override fun isValid(): Boolean {
        // The first positive counter always lands in slot 0, so this is true exactly when any of
        // the five counters is positive.
        val viewTypes: IntArray = getSocialViewTypeArray(3) ?: return false
        return viewTypes.any { getSocialItemCount(it) > 0 }
    }
}
