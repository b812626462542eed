/*
 * Turns every media3 TransferListener callback into an empty default, so implementers override
 * only the transfer events they need.
 */
package com.kakao.tv.player.player

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.DataSpec

interface SimpleTransferListener : TransferListener {
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    /**
     * bytesTransferred is the count since the previous call, not a running total.
     */
    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
}
