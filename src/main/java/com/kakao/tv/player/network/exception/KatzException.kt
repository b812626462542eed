package com.kakao.tv.player.network.exception

import com.kakao.tv.player.model.error.KatzError

/**
 * Katz 서버 응답 시 에러가 발생하였을 경우 사용하는 Exception.
 *
 * @param statusCode HTTP 상태코드
 * @param data 카츠 에러 응답 데이터 [KatzError]
 */
internal class KatzException(
    override val statusCode: Int,
    override val data: KatzError
) : NetworkException() {
    override val errorCode: String
        get() = data.code ?: ""
    /**
     * Prefers displayMessage and falls back to message when that is null or empty. The result can
     * still be null.
     */
    override val message: String?
        get() = data.displayMessage.takeIf { !it.isNullOrEmpty() } ?: data.message

    override fun toString() = "KatzException(status=$statusCode, $data)"
}
