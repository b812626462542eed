/*
 * MainPlaylistViewModel holds the viewer's main-playlist state as LiveData: title, an "index/total
 * playing" indicator and its visibility, the video items, the original flag and the channel color.
 * onLoadedSisData fetches the linked playlist through Parent and passes it to update. update
 * either re-marks the current video in the list already shown or replaces the list and resets the
 * paginator. The paginator then adds further pages to that same items list. Parent supplies the
 * scope, current video id and resources, and receives click and playlist-change notifications.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.graphics.Color
import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.extension.toLiveData
import com.kakao.tv.sis.extension.toListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MainPlaylistViewModel(
    private val parent: Parent
) {

    companion object {
        private const val DEFAULT_CHANNEL_COLOR = "#999999"
    }

    private val _title = MutableLiveData<String>()
    val title = _title.toLiveData()

    private val _indicator = MutableLiveData<CharSequence>()
    val indicator = _indicator.toLiveData()

    private val _visibleIndicator = MutableLiveData<Boolean>()
    val visibleIndicator = _visibleIndicator.toLiveData()

    private val _items = MutableLiveData<List<SisListItem.Video>>()
    val items = _items.toLiveData()

    private val _isOriginal = MutableLiveData<Boolean>()

    // Falls back to the default color when the channel has no color set
    val channelColor = parent
        .channel
        .map { Color.parseColor(it.channelColor.takeUnless { color -> color.isNullOrBlank() } ?: DEFAULT_CHANNEL_COLOR) }
        .asLiveData()

    /**
     * Each callback works on a copy of the current list and reassigns it, so observers get a new
     * list instance. When toListItem returns null, the list is left unchanged.
     */
    val paginator = SisPaginator(
        parent.scope,
        // Next page is appended to the end of the list
        onLoadedNext = { items ->
            items
                .toListItem(parent.currentVideoId)
                ?.let {
                    _items.value = getCurrentListItem().apply {
                        addAll(it)
                    }
                }
        },
        // Previous page is inserted at the start of the list
        onLoadedPrev = { items ->
            items
                .toListItem(parent.currentVideoId)
                ?.let {
                    _items.value = getCurrentListItem().apply {
                        addAll(0, it)
                    }
                }
        }
    )

    /**
     * -1L stands for no playlist id. It is also used when a group carries no current playlist id.
     */
    private var playlistId: Long = -1L

    /**
     * Returns a mutable copy of the shown items, or an empty list before any items exist.
     */
    private fun getCurrentListItem(): MutableList<SisListItem.Video> = _items.value?.toMutableList() ?: mutableListOf()

    fun isOriginal(): LiveData<Boolean> = _isOriginal.toLiveData()

    fun onClick() {
        parent.onClickMainPlaylist()
    }

    /**
     * The viewer's data has loaded: the main playlist it links to is fetched and shown (none when it
     * links to none or the fetch fails).
     */
    suspend fun onLoadedSisData(sisDataResult: SisDataResult) {
        update(sisDataResult.video, parent.loadPlaylist(sisDataResult._links.mainPlaylist))
    }

    fun update(
        videoMeta: VideoMeta,
        group: PlaylistGroup?
    ) {

        // With no group, the paginator links are cleared so paging stops. Items, title and
        // indicator keep their previous values.
        if (group == null) {
            paginator.setLinks(null)
            return
        }

        val currentPlaylistId = group.extra?.currentPlaylist?.playlistId ?: -1L
        // For the same playlist, only the "current video" flag of each item is refreshed, and
        // pages loaded so far are kept. Otherwise the list and paging links are replaced and
        // Parent is notified first.
        if (playlistId == currentPlaylistId && _items.value != null) {
            _items.value = _items.value?.map {
                it.copy(video = VideoListUiModel.of(it.video, it.videoId == parent.currentVideoId))
            }
        } else {
            parent.onChangedPlaylist()

            playlistId = currentPlaylistId
            _items.value = group.toListItem(parent.currentVideoId)
            paginator.setLinks(group._links)
        }

        // This is null when group.list is null or doesn't contain the current video, which leaves
        // the indicator empty below.
        val currentPlaylistIndex = group.list?.firstOrNull { it.videoId == videoMeta.videoId }?.playlistVideoIndex

        val title = group.extra?.groupTitle ?: ""

        // An empty title also triggers onChangedPlaylist, so one update can notify Parent twice
        // when the playlist also changed.
        if (title.isEmpty()) {
            parent.onChangedPlaylist()
        }
        _visibleIndicator.value = title.isNotEmpty()
        _title.value = title
        _isOriginal.value = videoMeta.isOriginal ?: false

        if (currentPlaylistIndex == null) {
            _indicator.value = ""
        } else {

            // For index 3 and totalCount 12, the text is "3/12 " plus the playing string. "3" gets
            // the color span and "3/12" is bold; both start positions are 0 because the builder is
            // empty.
            val fullText = SpannableStringBuilder()
            // 전체 Text size bold 스타일
            val indicatorStyleSpan = StyleSpan(BOLD)

            val indicatorSizePosition = fullText.length

            // 0/0 이라는 글자 중 첫번째 글자의 컬러
            val indicatorForegroundColor = ForegroundColorSpan(parent.getColor(R.color.sis_FBDD0D))

            val indicatorPosition = fullText.length

            // 0/0 형식으로 텍스트 만들기
            fullText.append("$currentPlaylistIndex")
            fullText.setSpan(indicatorForegroundColor, indicatorPosition, fullText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            fullText.append("/${group.totalCount}")
            fullText.setSpan(indicatorStyleSpan, indicatorSizePosition, fullText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            fullText.append(" ${parent.getString(R.string.sis_playing)}")
            // Copies the builder into an immutable spanned text before publishing it.
            _indicator.value = SpannedString(fullText)
        }

    }


    /**
     * Host of this view model. channel feeds channelColor, and loadPlaylist returns null when
     * there is nothing to show.
     */
    interface Parent {
        val scope: CoroutineScope
        val channel: Flow<SisChannel>
        fun onClickMainPlaylist()
        fun onChangedPlaylist()
        val currentVideoId: Long
        fun getColor(@ColorRes colorRes: Int): Int
        fun getString(@StringRes stringRes: Int): String
        suspend fun loadPlaylist(url: String?): PlaylistGroup?
    }
}
