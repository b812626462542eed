/*
 * Optional content text and a count defaulting to zero, typed as a BaseModel.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class OfferService(val content: String? = null,
                        val count: Int = 0) : BaseModel
