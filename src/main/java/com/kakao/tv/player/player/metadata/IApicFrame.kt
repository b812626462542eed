/*
 * Receives the fields of an ID3 attached-picture frame, giving the image as bytes and as a URL.
 */
package com.kakao.tv.player.player.metadata

interface IApicFrame : IMetadata{
    fun onApicFrame(
        mimeType: String,
        description: String,
        pictureType: Int,
        pictureData: ByteArray,
        pictureUrl: String)
}
