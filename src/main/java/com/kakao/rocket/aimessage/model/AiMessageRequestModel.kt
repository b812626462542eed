/*
 * Request holding prompt text plus coupon and post IDs; Parcelable and kotlinx-serializable, with
 * every field required and non-null.
 */
package com.kakao.rocket.aimessage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AiMessageRequestModel(
    val promptText: String,
    val couponId: String,
    val postId: String
) : Parcelable
