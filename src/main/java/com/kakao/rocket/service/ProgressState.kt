/*
 * Pairs a phase label with optional progress details, which default to null.
 */
package com.kakao.rocket.service

import com.kakao.rocket.api.ProgressInfo

data class ProgressState(
    val phase: String,
    val progressInfo: ProgressInfo? = null
)
