/*
 * User actions on the ad-type selection screen: choosing a type, confirming, or dismissing.
 */
package com.kakao.rocket.ui.model

sealed interface AdSelectEvent {
    data class SelectType(val type: AdSelectType) : AdSelectEvent
    data object Confirm : AdSelectEvent
    data object Dismiss : AdSelectEvent
}
