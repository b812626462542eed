/*
 * Carries a comment-service error body that implements Error, and maps its errorCode to a Korean
 * message for the user.
 */
package com.kakao.tv.comment.exception

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlexError(
    val code: Int,
    val errorCode: String,
    val userId: Long?,
    val redirectUrl: String?
) : Error {

    fun getMessage(): String {
        // A shared prompt, built once and returned for both ALEX-93020 and ALEX-93021.
        val reAuthMessage = "댓글을 작성하거나 찬성/반대를 하기 위해서는 실명인증이 필요합니다.\n" +
                "실명인증을 진행 하시겠습니까?"

        // Matches on errorCode alone and ignores code, so any unlisted errorCode, including one
        // with a different prefix, yields the generic fallback message.
        return when (errorCode) {
            "ALEX-93016" -> "이미 찬성/반대 하셨습니다."
            "ALEX-93017" -> "잘못된 찬성/반대 요청입니다."
            "ALEX-93008" -> "지금은 사용자가 많아 등록이 잠시 지연되고 있습니다.\n잠시 후 다시 작성해 주시기 바랍니다."
            "ALEX-93002" -> "제한된 사용자 입니다."
            "ALEX-93019" -> "자신의 글에는 추천 할 수 없습니다."
            "ALEX-93004" -> "연속해서 작성하실 수 없습니다.\n잠시 후 다시 등록해주세요."
            "ALEX-93005" -> "작성 허용 횟수를 초과했습니다."
            "ALEX-93006" -> "연속해서 찬성/반대하실 수 없습니다.\n잠시 후 다시 시도해주세요."
            "ALEX-93007" -> "찬성/반대 가능 횟수를 초과했습니다."
            "ALEX-93020" -> reAuthMessage
            "ALEX-93021" -> reAuthMessage
            else -> "알 수 없는 오류입니다."
        }
    }
}
