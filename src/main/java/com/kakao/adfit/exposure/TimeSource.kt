package com.kakao.adfit.exposure

import android.os.SystemClock

/**
 * 시간 소스를 추상화하는 인터페이스.
 */
interface TimeSource {
    fun now(): Long

    companion object {

        fun systemSource(): TimeSource = SystemTimeSource

        fun elapsedRealtimeSource(): TimeSource = ElapsedRealtimeTimeSource

        private val manualSource: TimeSource by lazy { ManualTimeSource() }
    }

    /**
     * 시스템 시간을 반환하는 구현.
     */
    object SystemTimeSource : TimeSource {
        /**
         * Wall-clock time, which jumps when the user or network changes the device clock.
         */
        override fun now(): Long = System.currentTimeMillis()
    }

    /**
     * ELAPSED_REALTIME을 반환하는 구현.
     *
     * 시스템 시간 변경의 영향을 받지 않습니다.
     */
    object ElapsedRealtimeTimeSource : TimeSource {
        /**
         * Keeps counting during deep sleep.
         */
        override fun now(): Long = SystemClock.elapsedRealtime()
    }

    /**
     * 저장된 시간을 반환하는 구현.
     *
     * @property time 내부 시간.
     */
    class ManualTimeSource : TimeSource {
        /**
         * Starts at 0 and changes only when assigned.
         */
        var time: Long = 0L

        // 저장된 시간을 반환합니다.
        override fun now(): Long = time
    }
}
