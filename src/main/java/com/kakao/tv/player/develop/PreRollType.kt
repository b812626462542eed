/*
 * Lists the pre-roll kinds, each paired with the string code it is known by.
 */
package com.kakao.tv.player.develop

enum class PreRollType(val code: String) {
    LINEAR_WITH_BANNER("linearWithBanner"),
    MID_TEXT_BANNER("midTextBanner"),
    NON_SKIPP_ABLE_LINEAR("nonSkippableLinear"),
    REMIND_BANNER("remindBanner"),
    SKIPP_ABLE_LINEAR("skippableLinear")
}
