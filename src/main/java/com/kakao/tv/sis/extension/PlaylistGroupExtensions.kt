/*
 * Converts a PlaylistGroup's video list into list-row models and marks the entry whose video id
 * matches the current one. toListItem builds plain video rows, and toListItemWithTitle puts them
 * under a section title, adding an Empty row when there are none. toPlaylistItem and
 * toSubPlaylistItem build sub-playlist rows through each element's toSubPlaylistItem.
 */
package com.kakao.tv.sis.extension

import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem

internal fun PlaylistGroup.toListItem(
    currentVideoId: Long,
    visibleChannelName: Boolean = false,
    offset: Int? = null
): List<SisListItem.Video>? {
    // A missing list gives null rather than an empty list.
    val videoList = list ?: return null
    return videoList.mapIndexed { idx, item ->
        SisListItem.Video(
            VideoListUiModel.of(item, currentVideoId == item.videoId, visibleChannelName)
        ).apply {
            // listIdx is only set when an offset is given; for example, offset 10 numbers three
            // videos 10, 11 and 12.
            if (offset != null) {
                listIdx = offset + idx
            }
        }
    }
}

internal fun PlaylistGroup.toListItemWithTitle(
    currentVideoId: Long,
    visibleChannelName: Boolean = true
): MutableList<SisListItem> {
    val list = mutableListOf<SisListItem>()
    // Offset 0 numbers the videos from 0, even though the section title sits in front of them in
    // the returned list.
    val items = toListItem(currentVideoId, visibleChannelName, 0) ?: emptyList()
    list.add(
        SisListItem.SectionTitle(
            extra?.groupTitle ?: ""
        )
    )

    // A null list and an empty list both end up as a single Empty row after the title.
    if (items.isEmpty()) {
        list.add(SisListItem.Empty)
    } else {
        list.addAll(items)
    }

    return list
}

internal fun PlaylistGroup.toPlaylistItem(currentLinkId: Long?): SisListItem.Playlist? {
    val videoItems = mutableListOf<SubPlaylistItem.Video>()
    val items = list?.map {
        // With a null currentLinkId, the let yields null, and null == true is false, so no item is
        // marked as playing.
        it.toSubPlaylistItem(currentLinkId?.let { id -> it.videoId == id } == true)
    }

    // A missing or empty list gives no Playlist item at all.
    if (items.isNullOrEmpty()) {
        return null
    }

    videoItems.addAll(items)
    val title = extra?.groupTitle ?: ""
    // The count shown comes from the group's totalCount, not from the number of items built, and
    // it falls back to 0.
    return SisListItem.Playlist(title, videoItems, totalCount ?: 0)
}

/**
 * Unlike toPlaylistItem, this returns an empty list unchanged and needs a non-null current id.
 */
internal fun PlaylistGroup.toSubPlaylistItem(currentVideoId: Long): List<SubPlaylistItem.Video>? {
    val videoList = list ?: return null
    return videoList.map {
        it.toSubPlaylistItem(it.videoId == currentVideoId)
    }
}
