package com.kakao.tv.player.listener

/**
 * errorCode is always non-null. errorMessage may be null.
 */
interface OpenErrorListener {

    /**
     * Player를 Open하고 조회과정 중 에러가 발생했을 때 호출
     * @param errorCode 에러코드
     * @param errorMessage 에러메세지
     */
    fun onOpenError(errorCode: String, errorMessage: String?)

}
