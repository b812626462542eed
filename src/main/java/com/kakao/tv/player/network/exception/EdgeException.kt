package com.kakao.tv.player.network.exception

import com.kakao.tv.player.model.error.EdgeError

/**
 * 엣지 서버 통신 중 에러가 발생하였을 경우 사용하는 Exception.
 *
 * @param data edge 서버 응답 데이터 [EdgeError]
 */
internal class EdgeException(override val data: EdgeError) : NetworkException() {
    override val errorCode: String
        get() = data.errorCode ?: ""
    override val message: String?
        get() = data.message
    /**
     * A missing status reports -1, so it cannot be mistaken for a real HTTP code.
     */
    override val statusCode: Int
        get() = data.status ?: -1

    override fun toString(): String {
        return "EdgeException(status=$statusCode, $data)"
    }
}
