/*
 * Enumerates the two alert kinds, PASSWORD_LIVE and TVING_TV, with no extra data.
 */
package com.kakao.tv.player.view.models

enum class AlertType {
    PASSWORD_LIVE,
    TVING_TV,
}
