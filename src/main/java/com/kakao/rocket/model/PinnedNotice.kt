/*
 * Holds a pinned notice's id and title, both defaulted so it builds without arguments.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class PinnedNotice(
    val id: Long = 0,
    val title: String = "",
) : BaseModel
