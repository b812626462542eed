package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.PlaylistGroup

/**
 * list paginator를 통해 불러온 다음 플레이리스트를 live data에 적용하는 역할
 */
private class SisViewModelListPaginatorCallback(
    private val liveData: SisListItemLiveData
) : (PlaylistGroup) -> Unit by {
    /**
     * Each loaded next playlist group goes to the live data as is.
     */
    liveData.onLoadedNextPlaylist(it)
}
