@file:JvmName("UiErrorMapperKt")

package com.kakao.rocket.ui.model

import com.kakao.rocket.R
import com.kakao.rocket.v4.Error

/**
 * 데이터 레이어의 v4.Error를 UI 전용 UiError로 변환하는 매퍼.
 *
 * - code/httpErrorCode는 0보다 클 때만 전달하고, 그 외에는 null.
 * - kind는 enum 이름으로 전달.
 */
fun Error.toUiError(defaultErrorRes: Int = R.string.error_message_for_unknown_error): UiError = UiError(
    message = this.message(defaultErrorRes),
    code = if (this.code > 0) this.code.toString() else null,
    httpErrorCode = this.httpErrorCode.takeIf { it > 0 },
    kind = this.kind?.name
)
