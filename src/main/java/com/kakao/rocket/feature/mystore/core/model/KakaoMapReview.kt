/*
 * Holds one map review with its optional owner reply, serializable through both kotlinx and
 * java.io, and turns single-letter status codes into flags that decide whether the owner may pick
 * it.
 */
package com.kakao.rocket.feature.mystore.core.model

import com.kakao.rocket.core.common.util.DateUtil
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
class KakaoMapReview(val confirmId: Long = 0, val reviewId: Long = 0, val nickname: String? = null, val profileImage: String? = null, val profileStatus: String? = null
                     , val profileReviewCount: Int = 0, val profileReviewScore: Float = 0f, var pick: String? = null, val starRating: Int = 0, val photoList: List<Photo>? = null, val strengthList: List<String>? = null
                     , val contents: String? = null, val cleanStatus: String? = null
                     , val regDttm: String? = null, val modDttm: String? = null, var replyInfo: ReplyInfo? = null):
    java.io.Serializable {

    var showTextAll: Boolean = false

    fun formatDisplayDate(date: String?): CharSequence? {
        if (date == null) {
            return ""
        }
        // A string that does not parse as an offset date-time, such as one without an offset,
        // gives "" instead of throwing.
        val timestamp = runCatching { OffsetDateTime.parse(date).toInstant().toEpochMilli() }.getOrNull() ?: return ""
        return DateUtil.getSimpleDate(timestamp)
    }
    val deletedReply: Boolean
        get() = "A".equals(replyInfo?.cleanStatus, true)
    val ownerPick: Boolean
        get() = "Y".equals(pick, true)
    /**
     * Any profileStatus other than "S", including null, counts as violated; all these code checks
     * ignore case.
     */
    val violatedProfile: Boolean
        get() = !"S".equals(profileStatus, true)
    val violatedReply: Boolean
        get() = "T".equals(replyInfo?.cleanStatus, true)
    val violatedReview: Boolean
        get() = "T".equals(cleanStatus, true)
    /**
     * A null replyInfo makes both reply checks false, so only the review's own "T" status blocks
     * picking then.
     */
    fun isAvailablePick() = !violatedReview && !violatedReply && !deletedReply
}
