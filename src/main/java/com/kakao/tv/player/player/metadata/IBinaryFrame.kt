/*
 * Receives an ID3 frame's identifier and its raw byte payload; unlike its sibling interfaces, it
 * does not extend IMetadata.
 */
package com.kakao.tv.player.player.metadata

interface IBinaryFrame {
    fun onBinaryFrame(id: String, data: ByteArray)
}
