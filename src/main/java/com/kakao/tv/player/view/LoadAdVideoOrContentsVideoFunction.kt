/*
 * Adapts a one-string callback so the message goes to AdManagerLive.setMessage.
 */
package com.kakao.tv.player.view

import com.kakao.tv.ad.AdManagerLive

internal class LoadAdVideoOrContentsVideoFunction(private val receiver: AdManagerLive) :
    (String) -> Unit {
    override fun invoke(message: String) {
        receiver.setMessage(message)
    }
}
