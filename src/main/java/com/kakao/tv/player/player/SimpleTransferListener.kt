package com.kakao.tv.player.player

import k3.k_2
import k3.o0_2
import k3.o_2

/**
 * Empty bodies for all four transfer callbacks let implementers override only the events they
 * need.
 */
interface SimpleTransferListener : o0_2 {
    override fun onTransferStart(source: k_2, dataSpec: o_2, isNetwork: Boolean) {}

    override fun onBytesTransferred(source: k_2, dataSpec: o_2, isNetwork: Boolean, bytesTransferred: Int) {}

    override fun onTransferInitializing(source: k_2, dataSpec: o_2, isNetwork: Boolean) {}

    override fun onTransferEnd(source: k_2, dataSpec: o_2, isNetwork: Boolean) {}
}
