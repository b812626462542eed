package com.kakao.tv.player.listener

/**
 * Both codes arrive as raw Ints, and no mapping to names happens here.
 */
interface MediaPlayerErrorListener {

    /**
     *  예외 상황이 발생했을 때 호출
     *  @param what 오류 타입. 어떤 오류가 발생했는지 나타냄
     *  @param extra 오류 타입의 부가적인 오류 타입
     */
    fun onMediaPlayerError(what: Int, extra: Int)
}
