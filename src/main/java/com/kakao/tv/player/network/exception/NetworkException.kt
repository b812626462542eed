package com.kakao.tv.player.network.exception

/**
 * 네트워크 에러에 사용하는 Exception의 최상위 객체.
 */
abstract class NetworkException : Exception() {
    /** 에러 코드 */
    open val errorCode: String = ""
    /** 서버에서 내려오는 response */
    abstract val data: Any?
    /** HTTP 상태코드 */
    abstract val statusCode: Int
}
