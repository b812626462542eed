package com.kakao.tv.player.network.action

/**
 * 한개의 인자를 받는 함수를 정의하는 인터페이스
 */
internal interface Action1<in T> {
    /**
     * Contravariant, so an Action1<Any> can stand in where an Action1<String> is expected.
     */
    fun call(t: T)
}
