/*
 * The two ways a user can sign in.
 */
package com.kakao.rocket.ui.layout

enum class AuthType {
    KAKAO_TALK, KAKAO_ACCOUNT
}
