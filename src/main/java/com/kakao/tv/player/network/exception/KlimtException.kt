package com.kakao.tv.player.network.exception

import com.kakao.tv.player.model.error.KlimtError

/**
 * Klimt 서버 응답 시 에러가 발생하였을 경우 사용하는 Exception.
 *
 * @param statusCode HTTP 상태코드
 * @param data 클림트 에러 응답 데이터 [KlimtError]
 */
internal class KlimtException(
    override val statusCode: Int,
    override val data: KlimtError
) : NetworkException() {
    /**
     * A missing code becomes an empty string, matching the NetworkException default.
     */
    override val errorCode: String
        get() = data.code ?: ""
    override val message: String?
        get() = data.message

    override fun toString() = "KlimtException(status=$statusCode, $data)"
}
