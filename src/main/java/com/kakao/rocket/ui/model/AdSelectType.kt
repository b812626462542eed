/*
 * Selectable ad types; NONE is the state's default and means nothing is chosen yet.
 */
package com.kakao.rocket.ui.model

enum class AdSelectType {
    NONE,
    MAP_AD,
    AD,
    CHANNEL_AD,
}
