/*
 * Model that wraps a count of unchecked notices, defaulting to zero.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class UncheckedNoticeCount(val count: Int = 0) : BaseModel
