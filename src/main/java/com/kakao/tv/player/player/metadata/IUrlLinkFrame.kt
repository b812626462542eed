/*
 * Receives an ID3 URL link frame as its id, description and URL.
 */
package com.kakao.tv.player.player.metadata

interface IUrlLinkFrame : IMetadata{
    fun onUrlLinkFrame(id: String, description : String, url: String)
}
