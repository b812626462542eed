/*
 * Verification kinds, each tied to a drawable resource id; all three use the same badge drawable.
 */
package com.kakao.rocket.model

import androidx.annotation.DrawableRes

import com.kakao.rocket.R

import kotlinx.serialization.Serializable

@Serializable
enum class VerificationType(@DrawableRes val imgRes: Int) {
    BUSINESS(R.drawable.badge_default),
    PUBLIC_INSTITUTION(R.drawable.badge_default),
    CELEBRITY(R.drawable.badge_default)
}
