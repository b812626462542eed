/*
 * Describes a dashboard business entry: images, Android and iOS URLs, title styling, label, a
 * service error flag and a count, all defaulted when omitted.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class DashBoardBusinessInfo(
        val profileImageUrl: String? = null
        , val iconUrl: String? = null
        , val androidUrl: String? = null
        , val iosUrl: String? = null
        , val title: String? = null
        , val titleTextColor: String? = null
        , val bgColor: String? = null
        , val label: String? = null
        , val isServiceError: Boolean = false // 객체 생성시, 기본값을 false 주기 위해
        , val count: Int = 0 // 객체 생성시,  기본값을 Int.0 주기 위해
        , val titleAppScheme: String? = null
        , val titleWebScheme: String? = null
)  : BaseModel
