package com.kakao.tv.comment.provider

/**
 * Implementations add request paths straight onto hostName, for example "$hostName/oauth/token".
 */
internal interface Provider {

    /**
     * Phase에 따른 호스트 주소를 반환합니다.
     *
     * @return 해당 호스트 이름을 반환합니다.
     */
    val hostName: String

}
