/*
 * Status codes mapped to optional string resource ids; PS1 and PS3 have null text.
 */
package com.kakao.rocket.message

import com.kakao.rocket.R

enum class StatusCode(val text: Int? = null) {
    PS1, PS3, PS50(R.string.message_content_poll_status_ps50), PS51(R.string.message_content_poll_status_ps51), PS52(R.string.message_content_poll_status_ps52)
}
