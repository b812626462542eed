/*
 * Maps named server result codes to negative integers; equalsCode tells whether a raw integer code
 * matches a given entry.
 */
package com.kakao.rocket.api

enum class ApiCode(val code: Int) {
    CRUX_DSP_ACCOUNT_NOT_JOINED(-84021),
    CRUX_DSP_ALREADY_SIGN_UP(-84028),
    EXIST_CHANNEL_WALLET_MASTER(-2025),
    EXIST_CHANNEL_PROFILE_MASTER(-2012),
    CANNOT_DISPLAY_RICH_COUPON_MESSAGE(-60017),
    CANNOT_CHANGE_MESSAGE_STATUS(-60005),
    LABEL_ALREADY_REMOVED(-50005),
    LABEL_ALREADY_APPLIED(-50021),
    PROFILE_CONSULT_INCOMPLETE_DATA(-1001);

    fun equalsCode(code: Int): Boolean {
        return this.code == code
    }
}
