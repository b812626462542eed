/*
 * Pairs optional content text with a count that defaults to zero.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class Menu(val content: String? = null, val count: Int = 0) : BaseModel
