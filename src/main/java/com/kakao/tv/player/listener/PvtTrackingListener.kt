/*
 * Tracking callbacks for the impression, start, progress, completion and restart of playback.
 */
package com.kakao.tv.player.listener

interface PvtTrackingListener {

    fun impression()

    fun start()

    fun playing(runningTimeSec: Int, type: String, time: Int)

    fun complete(runningTimeSec: Int)

    fun restart()

}
