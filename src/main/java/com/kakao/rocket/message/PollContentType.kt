/*
 * These lowercase constant names are the exact values matched when `PollContent.type` is decoded.
 */
package com.kakao.rocket.message

enum class PollContentType {
    answer,
    hint,
    thumbnail,
    title,
    description,
    win_commentary,
    win_button_connection,
    win_button_reward,
    join_commentary,
    join_button_connection,
    join_button_reward
}
