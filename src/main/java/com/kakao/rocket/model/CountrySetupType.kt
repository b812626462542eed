/*
 * A serializable enum with two constants, impression and search, held by Country.type.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class CountrySetupType() {
    impression,
    search
}
