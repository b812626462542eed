/*
 * Single callback carrying a KakaoTalk share's app key, template id and arguments.
 */
package com.kakao.tv.player.listener

interface SharedListener {
    /**
     * KakaoTalk 공유 이벤트
     */
    fun onShareToTalk(appKey: String, templateId: String, templateArgs: Map<String, String>)
}
