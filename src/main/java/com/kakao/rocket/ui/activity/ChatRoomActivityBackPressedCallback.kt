/*
 * Wraps the activity's back-pressed callback update in a reusable lambda.
 */
package com.kakao.rocket.ui.activity

private fun ChatRoomActivity.getUpdateBackPressedCallback(): () -> Unit {
    return { updateBackPressedCallback() }
}
