/*
 * Records a pending abandon, which applies only when the loading URI equals targetSegmentUri.
 */
package com.kakao.kampplayer.player.abr.kamp.base

internal data class AbrAbandonInfo(
    val needAbandon: Boolean = false,
    val targetSegmentUri: String = "",
    val abandonQuality: Int = -1
) {
    fun shouldAbandon(loadingUri: String): Boolean {
        return needAbandon && loadingUri == targetSegmentUri
    }
}
