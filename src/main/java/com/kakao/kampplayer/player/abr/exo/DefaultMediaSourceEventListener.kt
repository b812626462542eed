package com.kakao.kampplayer.player.abr.exo

import androidx.media3.common.C
import androidx.media3.common.Player
import com.kakao.kampplayer.logger.abr.es.SharedAbrLog

internal abstract class DefaultMediaSourceEventListener : ExoAbrMediaSourceEventListener {
    private var lastReBufferingStartMs = C.TIME_UNSET

    /**
     * 재버퍼링 중에 READY 상태가 되면 재버퍼링이 끝난 것으로 처리합니다.
     */
    fun onPlaybackStateChanged(state: Int) {
        // Only a stall opened by onReBufferingStarted is closed here. READY without a recorded
        // start does nothing, so a stall is never reported twice.
        if (state == Player.STATE_READY && lastReBufferingStartMs != C.TIME_UNSET) {
            onReBufferingEnded()
            lastReBufferingStartMs = C.TIME_UNSET
        }
    }

    override fun onReBufferingStarted() {
        lastReBufferingStartMs = System.currentTimeMillis()
    }

    /**
     * Stores seconds, so a 2500 ms stall is recorded as 2.5.
     */
    override fun onReBufferingEnded() {
        /**
         * 이름에서 알 수 있다시피 [AbrLog.bufferStalledDuration]에 설정되어야 하는 값은 buffering 시작 시점부터
         * 종료 시점 까지의 byte 값이 아닌, 시간을 의미합니다.
         */
        SharedAbrLog.data.bufferStalledDuration = (System.currentTimeMillis() - lastReBufferingStartMs) / 1000f
    }
}
