/*
 * Maps OS choices to string codes; all maps to null.
 */
package com.kakao.rocket.model

enum class TargetMessageConditionOS(val value: String?) {
    all(null), ios("ios"), android("android")
}
