/*
 * Receives an ID3 text information frame as its id, description and value.
 */
package com.kakao.tv.player.player.metadata

interface ITextInformationFrame : IMetadata{
    fun onTextInformationFrame(id: String, description : String, value: String)
}
