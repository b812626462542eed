/*
 * Extends Media3's default load error policy, adding nothing beyond passing the retry count
 * through to the parent.
 */
package com.kakao.kampplayer.player.source

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy

class KampLoadErrorHandlingPolicy: DefaultLoadErrorHandlingPolicy {
    constructor() : super()
    constructor(minimumLoadableRetryCount: Int) : super(minimumLoadableRetryCount)

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return super.getMinimumLoadableRetryCount(dataType)
    }
}
