/*
 * Holds the viewer's item list as LiveData, with an optional Header kept at position 0. Each
 * change builds a new list and assigns it to value, so observers get a fresh list on every update.
 * Page loads append videos, while sub-playlist loads are inserted into the nested items of the
 * first Playlist entry. Host supplies the current video id and channel flag used when converting
 * PlaylistGroup data.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.lifecycle.MutableLiveData
import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem
import com.kakao.tv.sis.extension.toListItem
import com.kakao.tv.sis.extension.toSubPlaylistItem

internal class SisListItemLiveData(val host: Host) : MutableLiveData<List<SisListItem>>() {

	interface Host {
		val currentVideoId: Long
		val relatedVideoOnChannel: Boolean
	}

	fun setItems(items: List<SisListItem>) {
		// getHeader reads the old value before it is replaced, so an existing header is carried
		// over to the front of the new list.
		value = items.toMutableList().apply { getHeader()?.let { add(0, it) } }
	}

	fun addItems(items: List<SisListItem>) {
		value = (value?.toMutableList() ?: mutableListOf()).apply { addAll(items) }
	}

	fun onLoadedNextPlaylist(playlistGroup: PlaylistGroup) {
		// The offset is the number of Video items already present; for example, with 5 loaded it
		// is 5. A null conversion result returns without changing the list.
		addItems(playlistGroup.toListItem(host.currentVideoId, visibleChannelName = !host.relatedVideoOnChannel, offset = value?.count { it is SisListItem.Video } ?: 0) ?: return)
	}

	fun onLoadedNextSubPlaylist(playlistGroup: PlaylistGroup) = onLoadedSubPlaylistInternal(isNext = true, playlistGroup = playlistGroup)

	fun onLoadedPrevSubPlaylist(playlistGroup: PlaylistGroup) = onLoadedSubPlaylistInternal(isNext = false, playlistGroup = playlistGroup)

	private fun onLoadedSubPlaylistInternal(isNext: Boolean, playlistGroup: PlaylistGroup) {
		playlistGroup.toSubPlaylistItem(host.currentVideoId)?.let { subItems ->
			updatePlaylist {
				// Next pages go right after the last sub-playlist Video, and previous pages go
				// before the first one.
				val index =
					if (isNext) it.indexOfLast { item -> item is SubPlaylistItem.Video } + 1
					else it.indexOfFirst { item -> item is SubPlaylistItem.Video }
				it.addAll(index, subItems)
			}
		}
	}

	fun clear() {
		value = null
	}

	fun updatePlaylist(block: (MutableList<SubPlaylistItem>) -> Unit) {
		val items = value ?: return
		// Only the first Playlist item is edited; if there is none, nothing changes.
		val playlistIndex = items.indexOfFirst { it is SisListItem.Playlist }.takeIf { it != -1 } ?: return
		value = items.toMutableList().apply {
			this[playlistIndex] = (items[playlistIndex] as SisListItem.Playlist).let {
				val playlistItems = it.items.toMutableList().apply(block)
				// Every update also clears the playlist's loading flag.
				it.copy(items = playlistItems, isLoading = false)
			}
		}
	}

	/**
	 * 리스트뷰에서 AD 컨텐츠위 인덱스를 가져옴
	 */
	fun getAdContentTargetIndex(): Int {
		val sectionTitles = value?.filterIsInstance<SisListItem.SectionTitle>()
		val playlist = value?.filterIsInstance<SisListItem.Playlist>()
		val videos = value?.filterIsInstance<SisListItem.Video>() ?: listOf()

		val isExistPlaylist = playlist.isNullOrEmpty() == false// 플리가 1개이상 있는
		val isExistSectionTitle = sectionTitles.isNullOrEmpty() == false// 목록타이틀이 1개이상 있는

		// A Playlist gives 2; otherwise 3 or more videos give 4 with a SectionTitle or 3 without;
		// -1 means no AD slot.
		return when {
			// ads > 연관 순으로 나와야함.
			isExistPlaylist -> 2
			// '연관' 인때 부터 보장
			videos.size > 2 -> {
				when {
                    isExistSectionTitle -> 4
                    // 연관만
                    else -> 3

				}
			}
			// ads 가 없음
			else -> -1
		}
	}

	fun getHeader() = value?.firstOrNull() as? SisListItem.Header

	fun updateHeader(block: (SisListItem.Header) -> Unit) {
		val header = getHeader() ?: return
		// The block edits a copy, which then replaces position 0 through setHeader.
		val newHeader = header.copy().also(block)
		setHeader(newHeader)
	}

	private val existHeader: Boolean
		get() = value?.firstOrNull() is SisListItem.Header

	fun setHeader(header: SisListItem.Header) {
		value = (value?.toMutableList() ?: mutableListOf()).apply {
			// Replacing rather than inserting when a header is present keeps at most one header at
			// the front.
			if (existHeader) this[0] = header else add(0, header)
		}
	}
	fun setAdContent(index: Int, item: SisListItem.AD) {
		if (index < 0) return // Validation
		kotlin.run {
			// The index must lie inside the current list; an AD already there is replaced,
			// otherwise the AD is inserted and later items shift down by one.
			if ((value?.size ?: -1) <= index) return // Validation
			val isAlreadyExist = value?.get(index) is SisListItem.AD
			value = (value?.toMutableList() ?: mutableListOf()).apply { if(isAlreadyExist) this[index] = item else this.add(index, item) }
			return
		}
	}

}
