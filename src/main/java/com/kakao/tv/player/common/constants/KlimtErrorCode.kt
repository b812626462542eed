/*
 * Two login error codes with the same values as KatzErrorCode's NeedLogin and Need19Login.
 */
package com.kakao.tv.player.common.constants

internal object KlimtErrorCode {
    const val NeedLogin = "NeedLogin"
    const val Need19Login = "Need19Login"
}
