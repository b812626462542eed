/*
 * Holds like, comment, share, view and subscribe counts, read from two-letter serialized keys, and
 * turns them into display data. getSocialViewTypeArray fills a requested number of slots with the
 * type codes of the positive counts. getSocialItemResourceId and getSocialItemCount map a slot's
 * type to an icon drawable and to its number. getCountDisplayText formats a count with 만 and 억
 * units. isValid reuses a three-slot array to decide whether any count is positive.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.text.NumberFormat

@Serializable
class PlusSocial(
    @SerialName("LK")
    var like: Int = 0,

    @SerialName("CM")
    var comment: Int = 0,

    @SerialName("SH")
    var share: Int = 0,

    @SerialName("VC")
    var view: Int = 0,

    @SerialName("SB")
    var subscribe: Int = 0): PlusItemValidatable {

    companion object {
        /**
         * Slot type codes; NONE marks an unused slot, for which the count and resource lookups
         * below both return 0.
         */
        const val SOCIAL_TYPE_NONE = 0
        const val SOCIAL_TYPE_LIKE = 1
        const val SOCIAL_TYPE_COMMENT = 2
        const val SOCIAL_TYPE_SHARE = 3
        const val SOCIAL_TYPE_VIEW = 4
        const val SOCIAL_TYPE_SUBSCRIBE = 5

        private const val tenThousand = 10000          // 만         1만
        private const val hundredMillion = 100000000   // 억         1억

        @JvmStatic
        fun getCountDisplayText(count: Int): String {
            // Example: 250,000,000 gives whole part 2 and tenth digit 50,000,000 / 10,000,000 = 5,
            // so "2.5억"; 300,000,000 has tenth digit 0 and prints "3억".
            if (count >= hundredMillion) {
                val uphundredMillionCount =  count / hundredMillion
                val smallhundredMillionCount =  (count - hundredMillion * uphundredMillionCount) / (hundredMillion / 10)
                if (smallhundredMillionCount == 0) {
                    return String.format("%s%s", NumberFormat.getIntegerInstance().format(uphundredMillionCount), "억")
                } else {
                    return String.format("%s.%s%s", NumberFormat.getIntegerInstance().format(uphundredMillionCount), smallhundredMillionCount, "억")
                }
            } else if (count >= tenThousand) {
                val uptenThousandCount =  count / tenThousand
                // The tenth digit is truncated, not rounded: 19,999 gives 1 and 9,999 / 1,000 = 9,
                // so "1.9만".
                val smallPartCount = (count - tenThousand * uptenThousandCount) / (tenThousand / 10)
                if (smallPartCount == 0) {
                    return String.format("%s%s", NumberFormat.getIntegerInstance().format(uptenThousandCount), "만")
                } else {
                    return String.format("%s.%s%s", NumberFormat.getIntegerInstance().format(uptenThousandCount), smallPartCount, "만")
                }
            } else if (count >= 1000) {
                // From 1,000 to 9,999 the full number is printed with the default locale's
                // grouping separators.
                return NumberFormat.getIntegerInstance().format(count)
            }
            else {
                // Counts under 1,000, including negatives, are printed as plain digits.
                return count.toString()
            }
        }
    }

    /**
     * 0 태그말고 이미지를 구성해준다.
     */
    fun getSocialViewTypeArray(maxCount: Int): IntArray? {
        if (maxCount == 0 && maxCount > 5) return null
        val types = IntArray(maxCount)
        var typeIdx = 0

        // Every slot starts as NONE so unused trailing slots stay empty.
        for (i in 0 until maxCount) {
            types[i] = SOCIAL_TYPE_NONE
        }

        // Positive counts claim slots in the fixed order like, comment, share, view, subscribe;
        // with 3 slots and all counts positive, view and subscribe are left out.
        if (typeIdx < types.size && like > 0) {
            types[typeIdx] = SOCIAL_TYPE_LIKE
            typeIdx++
        }

        if (typeIdx < types.size && comment > 0) {
            types[typeIdx] = SOCIAL_TYPE_COMMENT
            typeIdx++
        }

        if (typeIdx < types.size && share > 0) {
            types[typeIdx] = SOCIAL_TYPE_SHARE
            typeIdx++
        }

        if (typeIdx < types.size && view > 0) {
            types[typeIdx] = SOCIAL_TYPE_VIEW
            typeIdx++
        }

        if (typeIdx < types.size && subscribe > 0) {
            types[typeIdx] = SOCIAL_TYPE_SUBSCRIBE
            typeIdx++
        }

        return types
    }

    /**
     * 살아있을 조건은 숫자가 하나라도 있을경우에만 살아있다.
     */
    override val isValid: Boolean
        get() {
        // The first slot is filled whenever any count is positive, so this is true exactly when at
        // least one of the five counts is above zero.
        val types = getSocialViewTypeArray(3) ?: return false

        for (type in types) {
            if (getSocialItemCount(type) > 0) {
                return true
            }
        }

        return false
    }

    /**
     * 유형에 따른 이미지를 지정해준다.
     */
    fun getSocialItemResourceId(type: Int): Int {
        if (type == SOCIAL_TYPE_LIKE) {
            return R.drawable.chatroom_lrg_ico_like
        } else if (type == SOCIAL_TYPE_COMMENT) {
            return R.drawable.chatroom_lrg_ico_reply
        } else if (type == SOCIAL_TYPE_SHARE) {
            return R.drawable.chatroom_lrg_ico_share
        } else if (type == SOCIAL_TYPE_VIEW) {
            return R.drawable.chatroom_lrg_ico_view
        } else if (type == SOCIAL_TYPE_SUBSCRIBE) {
            return R.drawable.chatroom_lrg_ico_friend
        } else {
            // Any other value, including NONE, yields resource id 0.
            return 0;
        }
    }

    fun getSocialItemCount(type: Int): Int {
        when (type) {
            SOCIAL_TYPE_LIKE    -> return like
            SOCIAL_TYPE_COMMENT -> return comment
            SOCIAL_TYPE_SHARE   -> return share
            SOCIAL_TYPE_VIEW    -> return view
            SOCIAL_TYPE_SUBSCRIBE -> return subscribe
        }

        // NONE and unknown types count as 0, which is why empty slots never make isValid true.
        return 0
    }
}
