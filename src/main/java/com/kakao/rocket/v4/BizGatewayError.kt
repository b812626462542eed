package com.kakao.rocket.v4

import androidx.annotation.StringRes

class BizGatewayError(
    val type: BizGatewayErrorType,
    val typeCode: String? = null,
    code: Int = 0,
    message: String? = null,
    redirection: Redirection? = null,
    url: String? = null,
    kind: Error.Kind? = null,
    httpErrorCode: Int = -1,
    throwable: Throwable? = null,
) : Error(code, message, redirection = redirection, url = url, kind = kind, httpErrorCode = httpErrorCode, throwable = throwable) {
    // 개별 Error type 의  UI 메시지 처리를 위함
    private var localMessageId: Int? = null

    /**
     * A message id set through overrideMessageId takes priority over the caller's default.
     */
    override fun message(defaultErrorRes: Int): String {
        return super.message(localMessageId ?: defaultErrorRes)
    }


    /**
     * Mutates this error and returns it for chaining. The last call wins.
     */
    fun overrideMessageId(@StringRes localMessageId: Int): BizGatewayError {
        this.localMessageId = localMessageId
        return this
    }
}
