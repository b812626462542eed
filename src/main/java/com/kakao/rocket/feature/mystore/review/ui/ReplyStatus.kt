/*
 * Maps each reply state to color resources for the name, date and reply text, and to a background
 * drawable. ViolatedReview and Violated share text colors and differ only in background. Deleted
 * keeps the Violated background but uses an opaque gray for the reply text.
 */
package com.kakao.rocket.feature.mystore.review.ui

import com.kakao.rocket.R
import com.kakao.rocket.feature.mystore.core.model.ReplyInfo

internal enum class ReplyStatus(
    val nameColor: Int,
    val dateColor: Int,
    val replyColor: Int,
    val bg: Int
) {
    Normal(
        nameColor = R.color.dayonly_gray900s,
        dateColor = R.color.dayonly_gray550s,
        replyColor = R.color.dayonly_gray900s,
        bg = R.drawable.bg_round_rect_gray050a_radius6
    ),

    ViolatedReview(
        nameColor = R.color.dayonly_gray900s_30_per,
        dateColor = R.color.dayonly_gray550s_30_per,
        replyColor = R.color.dayonly_gray900s_25_per,
        bg = R.drawable.bg_round_rect_gray050a_radius6
    ),

    Violated(
        nameColor = R.color.dayonly_gray900s_30_per,
        dateColor = R.color.dayonly_gray550s_30_per,
        replyColor = R.color.dayonly_gray900s_25_per,
        bg = R.drawable.bg_round_rect_black_2per_radius6
    ),

    Deleted(
        nameColor = R.color.dayonly_gray900s_30_per,
        dateColor = R.color.dayonly_gray550s_30_per,
        replyColor = R.color.dayonly_gray550s,
        bg = R.drawable.bg_round_rect_black_2per_radius6
    );

    companion object {
        fun getReplyColor(
            status : ReplyStatus,
            replyInfo : ReplyInfo?
        ) : Int {
            // A Normal status with a null replyInfo yields gray520s instead of gray900s. Any other
            // status, or Normal with a reply, yields the status's own replyColor.
            return if (status == ReplyStatus.Normal && replyInfo == null) {
                R.color.dayonly_gray520s
            } else {
                status.replyColor
            }
        }
    }
}
