/*
 * Receives the success, failure or cancel outcome of adding a KakaoTalk channel.
 */
package com.kakao.tv.sis

interface KakaoTVSisCallback {
    fun onSuccessAddKakaoTalkChannel()
    fun onFailAddKakaoTalkChannel()
    fun onCancelAddKakaoTalkChannel()
}
