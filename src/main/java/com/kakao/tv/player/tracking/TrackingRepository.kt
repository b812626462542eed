/*
 * Abstracts sending one tracking log to a URL as a suspending call that returns a Boolean.
 */
package com.kakao.tv.player.tracking

interface TrackingRepository {
    suspend fun sendLog(url: String, eventType: String = ""): Boolean
}
