/*
 * Intro data whose flags are serialized under the keys has_post and has_coupon, while templates
 * keeps its property name.
 */
package com.kakao.rocket.aimessage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx decoding fails if any key is missing.
 */
@Serializable
@Parcelize
data class AiPromptIntro(
    @SerialName("has_post")
    val hasPost: Boolean,
    @SerialName("has_coupon")
    val hasCoupon: Boolean,
    val templates: List<AIMessagePromptTemplate.AddText>
) : Parcelable
