/*
 * Carries a nullable list of photo content strings alongside a separately stored count.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class Photo(
    val contentList: List<String>? = null,
    val count: Int = 0
) : BaseModel
