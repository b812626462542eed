package com.kakao.tv.player.network.exception

import com.kakao.tv.player.model.edge.EdgeInfo

/**
 * VOD 서버 응답 시 에러가 발생하였을 경우 사용하는 Exception.
 *
 * @param statusCode HTTP 상태코드
 * @param data 서버에서 내려오는 [EdgeInfo]
 */
internal class EdgeVodException(
    override val statusCode: Int,
    override val data: EdgeInfo
) : NetworkException() {
    /**
     * The error code comes from the response's status field. The HTTP code is the separate
     * statusCode passed in.
     */
    override val errorCode: String
        get() = data.status ?: ""
    override val message: String
        get() = data.message ?: ""

    override fun toString(): String {
        return "EdgeVodException(status=$statusCode, errorCode=$errorCode, message:$message)"
    }
}
