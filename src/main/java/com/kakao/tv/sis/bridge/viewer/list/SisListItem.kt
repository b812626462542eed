/*
 * Models each row of a list screen as one sealed type: empty and loading placeholders, a header
 * over a VideoMeta, video rows, ads, section titles and playlists. The header works out its
 * display values from the metadata, using fallbacks where fields are null. Its update methods
 * change its channel and its like state in place, and updateTalkChannelSub goes through
 * updateAlarmMode. A playlist works out its paging direction from Change entries at either end of
 * its items.
 */
package com.kakao.tv.sis.bridge.viewer.list

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.utils.alarmCopy
import com.kakao.tv.player.utils.isFalse
import com.kakao.tv.player.utils.isTrue
import java.text.NumberFormat
import com.kakao.tv.player.R as PlayerR

internal sealed class SisListItem {
    object Empty : SisListItem()
    object Loading : SisListItem()
    data class Header(
        val videoMeta: VideoMeta,
        var channel: SisChannel?,
        val isLogin: Boolean,
        var isLike: LiveData<Boolean?>,
        val likeCount: LiveData<Long>,
        val commentIsAvailable: LiveData<Boolean>,
        val commentCount: LiveData<Long>,
        var showPopupGuide: Boolean = false
    ) : SisListItem() {
        /**
         * Missing metadata counts as free, but missing isFullVod counts as not full VOD.
         */
        val isFree: Boolean
            get() = videoMeta.isFree ?: true
        val isFullVod: Boolean
            get() = videoMeta.isFullVod ?: false
        val isLive: Boolean
            get() = videoMeta.isLive()
        val isReserved: Boolean
            get() = videoMeta.status == "RESERVED"
        val programUrl: String
            get() = videoMeta.programUrl ?: ""
        val programTitle: String
            get() = videoMeta.programTitle ?: ""
        val profileUrl: String
            get() = videoMeta.programProfileUrl ?: ""
        /**
         * Formatted only once, with the default locale's grouping, for example 1234567 becomes
         * "1,234,567" in an English locale.
         */
        val playCountText: String by lazy { NumberFormat.getInstance().format(videoMeta.playCount) }
        /**
         * The episode title wins over the plain title, and the result is empty only when both are
         * null.
         */
        val title: String
            get() = videoMeta.episodeTitle ?: videoMeta.title ?: ""
        var isUnfolded: Boolean = false
        val synopsis: String
            get() = videoMeta.synopsis ?: ""
        val linkList: List<Link> by lazy { videoMeta.linkList?.map { Link(it.title, it.url) }.orEmpty() }
        val videoTags: List<String> by lazy { videoMeta.tags.orEmpty() }

        val programTitleImageUrl: String
            get() = videoMeta.programTitleImageUrl.orEmpty()

        @DrawableRes
        fun getBadge(): Int? {
            // The order of checks sets priority: a past live shows the replay badge even if it is
            // also full VOD or live, and full VOD outranks live.
            return if (wasLive) {
                PlayerR.drawable.ktv_ic_live_replay_l
            } else if (isFullVod) {
                PlayerR.drawable.ktv_ic_full_l
            } else if (isLive) {
                PlayerR.drawable.ktv_ic_live_l
            } else {
                null
            }
        }

        /**
         * Hidden whenever there is no channel, no alarm or no flag on the alarm.
         */
        val shouldHide: Boolean
            get() = channel?.channelAlarm?.shouldHide ?: true

        val channelAlarm: ChannelAlarm?
            get() = channel?.channelAlarm
        val commentTitleId: Int
            get() = R.string.ktv_sis_comments_title

        val likeTitleId: Int
            get() = R.string.ktv_sis_likes_title

        val premiereTime: String
            get() = videoMeta.premiereTime.orEmpty()

        /**
         * A null isChattingDisabled hides chat, just as true does; chat also needs a live-type
         * video that is not reserved and a non-empty chat URL.
         */
        val visibleChat: Boolean
            get() = videoMeta.videoType.isLive() && isReserved.not() && videoMeta.isChattingDisabled == false &&
                videoMeta.liveChattingUrl.isNullOrEmpty().not()

        val wasLive: Boolean
            get() = videoMeta.wasLive == true

        /**
         * The channel's alarm is now in [mode]; a header with no channel stays as it is.
         */
        fun updateAlarmMode(mode: ChannelAlarm.Mode) {
            channel = channel.alarmCopy(mode)
        }

        /**
         * The user's like was added ([isLike] true) or taken back: the like state and the count
         * follow, the count never below 0.
         */
        fun updateLike(isLike: Boolean) {
            // Read before the write so that the count moves only on a real change: with liked and
            // a count of 5, updateLike(false) gives 4, and calling it again leaves 4.
            val wasLike = this.isLike.value == true
            (this.isLike as? MutableLiveData<Boolean?>)?.value = isLike
            if (wasLike != isLike) {
                (likeCount as? MutableLiveData<Long>)?.let { count ->
                    count.value = ((count.value ?: 0L) + if (isLike) 1L else -1L).coerceAtLeast(0L)
                }
            }
        }

        /**
         * The comment guide popup shows over this header.
         */
        fun showCommentGuide() {
            showPopupGuide = true
        }

        /**
         * Joining the talk channel turns its alarm on in SMART mode, leaving it turns the alarm off.
         */
        fun updateTalkChannelSub(isTalkChannelSub: Boolean) {
            updateAlarmMode(if (isTalkChannelSub) ChannelAlarm.Mode.SMART else ChannelAlarm.Mode.OFF)
        }
        class Link(val title: String, val url: String)
    }

    /**
     * Delegation exposes the wrapped model's members directly, and equality follows the wrapped
     * video.
     */
    data class Video(val video: VideoListUiModel) : SisListItem(), VideoListUiModel by video
    class AD(val binder: NativeAdBinder) : SisListItem() {
        var marginTop: Int = -1
        var marginBottom: Int = -1
    }

    class SectionTitle(
        val title: String,
        var autoPlay: Boolean = false
    ) : SisListItem()

    data class Playlist(
        val title: String,
        val items: List<SubPlaylistItem>,
        val totalCount: Int = 0,
        var isFirst: Boolean = false,
        val isLoading: Boolean = false
    ) : SisListItem() {
        /**
         * Set once at construction, so it always matches totalCount because both are vals.
         */
        val totalCountText: String = totalCount.toString()

        /**
         * A next page exists when the last item is a Change entry with isPrev false;
         * hasPrevPlaylist mirrors this with the first item and isPrev true.
         */
        val hasNextPlaylist: Boolean
            get() = items.isNotEmpty() && items.lastOrNull()?.let { it as? SubPlaylistItem.Change }?.isPrev.isFalse()
        val hasPrevPlaylist: Boolean
            get() = items.isNotEmpty() && items.firstOrNull()?.let { it as? SubPlaylistItem.Change }?.isPrev.isTrue()
    }
}
