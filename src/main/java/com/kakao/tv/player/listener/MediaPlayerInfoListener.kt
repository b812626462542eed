package com.kakao.tv.player.listener

/**
 * Both values arrive as raw Ints, and no mapping to names happens here.
 */
interface MediaPlayerInfoListener {

    /**
     * 정보 성 메시지가 있을 때 호출
     *  @param what 정보성 메시지 타입.
     *  @param extra 정보성 메시지 타입의 부가적인 타입
     */
    fun onInfo(what: Int, extra: Int)

}
