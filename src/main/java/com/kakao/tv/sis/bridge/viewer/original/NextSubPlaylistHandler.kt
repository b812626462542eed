/*
 * Function value that delivers a newly loaded following PlaylistGroup to
 * SisListItemLiveData.onLoadedNextSubPlaylist.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.PlaylistGroup

internal class NextSubPlaylistHandler(private val liveData: SisListItemLiveData) : (PlaylistGroup) -> Unit {
    override fun invoke(playlistGroup: PlaylistGroup) { liveData.onLoadedNextSubPlaylist(playlistGroup) }
}
