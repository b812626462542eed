/*
 * Kinds of profile contract; kotlinx serializes each by its lowercase constant name.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class ProfileContractType {
    message,
    ad
}
