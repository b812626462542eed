/*
 * Serializable flag whose isKar value is stored under key "KAR".
 */
package com.kakao.rocket.bubble.leverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Extra(@SerialName("KAR") var isKar: Boolean = false)
