package com.kakao.tv.comment.model

import com.squareup.moshi.JsonClass

/**
 * [UserView] 데이터 모델의 클래스입니다.
 *
 * @property id 유저 뷰의 아이디입니다.
 * @property icon 유저의 아이콘입니다.
 * @property providerId 유저의 providerId 입니다.
 * @property displayName 유저의 표시 이름입니다.
 */
@JsonClass(generateAdapter = true)
data class UserView(
    val id: Long,
    val icon: String,
    val providerId: String,
    val displayName: String
)
