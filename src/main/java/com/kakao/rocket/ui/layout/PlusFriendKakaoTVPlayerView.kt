/*
 * Wraps KakaoTVPlayerView for Plus Friend videos: init sets up the listener, token and settings,
 * then loads a muted, auto-playing request built from the video's play URL. The shared
 * currentPlayer lets a starting player pause whichever other instance was playing, and detaching
 * clears it. Player callbacks route taps to the floating (popup) viewer or the full-screen
 * featured viewer, and two link/share actions only show a toast. Touch dispatch also keeps a
 * vertically scrollable child under the finger from having its gesture taken over by its
 * ancestors.
 */
package com.kakao.rocket.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.model.Video
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.ReturnPolicy
import com.kakao.tv.sis.flow.SisFlowDelegate

/**
 * 플러스친구 영상 재생을 위한 KakaoTVPlayerView 클래스
 */
class PlusFriendKakaoTVPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KakaoTVPlayerView(context, attrs, defStyleAttr) {

    var playerState: Int = 0
    /**
     * Read-once flag consumed through getAndResetNeedRefreshOnStart.
     */
    private var needRefreshOnStart = false

    companion object {
        /**
         * This is shared by all instances and holds the player that started playing last. It keeps
         * that view referenced until another player replaces it or it is detached from its window.
         */
        private var currentPlayer: PlusFriendKakaoTVPlayerView? = null
    }

    override fun onDetachedFromWindow() {
        // Cleared only when this instance is the current player, so detaching some other view
        // leaves the active reference intact.
        if (currentPlayer === this) currentPlayer = null
        super.onDetachedFromWindow()
    }

    /**
     * Returns the flag and clears it, so a second call in a row returns false.
     */
    fun getAndResetNeedRefreshOnStart(): Boolean {
        val result = needRefreshOnStart
        needRefreshOnStart = false
        return result
    }

    /**
     * Player UI 및 Token 설정, VideoRequest 객체를 생성하고 player에 적용한다.
     */
    fun init(playInfo: Video.PlayInfo) {
        // The listener, auth token and settings are applied before loadVideoRequest so they are in
        // place when the request is loaded.
        setPlayerListener(simplePlayerListener)
        setBackgroundOnPause(true)
        KakaoTVSDK.authToken = AccessToken.get()

        val playerSettings = PlayerSettings.builder()
            .completionMode(KakaoTVEnums.CompletionMode.REPLAY_WITHOUT_LIST)
            .hideCloseButton(true)
            .build()

        setPlayerSettings(playerSettings)
        setMute(true) // 음소거 상태로 시작
        loadVideoRequest(createVideoRequest(playInfo), false)
    }

    /**
     * PlayInfo 객체의 PlayUrl 속성 내 비디오 ID 정보를 추출하고, 이를 활용하여 VideoRequest 객체로 변환한다.
     */
    private fun createVideoRequest(playInfo: Video.PlayInfo): VideoRequest {
        val videoId = extractVideoId(playInfo.playUrl)

        // A recognised Plus Friend VOD URL becomes a content-ID request; any other URL is passed
        // to the builder unchanged. Both paths enable autoplay.
        val builder = if (videoId != null) {
            VideoRequest.Builder()
                .contentId(videoId)
                .vod()
                .apply {
                    val jwt = playInfo.token
                    val tid = playInfo.tid
                    // jwt and tid are attached only as a pair; if either is null neither is set.
                    if (jwt != null && tid != null) {
                        jwt(jwt)
                        tid(tid)
                    }
                }
        } else {
            VideoRequest.Builder(playInfo.playUrl)
        }

        return builder.autoPlay(true).build()
    }

    private fun extractVideoId(playUrl: String): String? {
        /**
         * URL 내 videoId 정보 추출
         */
        val regex = Regex("pf\\.kakao\\.com/[^/]+/vod/([^/]+)")
        val matchResult = regex.find(playUrl)
        return matchResult?.groupValues?.get(1)
    }

    // 내부 스크롤 제스처가 가로채이지 않도록: 터치 위치의 스크롤 가능한 자식 뷰를 찾아 그 부모에게 requestDisallowInterceptTouchEvent(true)
    private fun findVerticallyScrollableDescendant(parent: ViewGroup, x: Int, y: Int): View? {
        val scrollX = parent.scrollX
        val scrollY = parent.scrollY
        // Converts the point into the parent's content coordinates, then into each child's by
        // subtracting its left and top: x = 50, scrollX = 0, child.left = 30 gives cx = 20.
        val tx = x + scrollX
        val ty = y + scrollY
        // Children are scanned from last to first, so the one drawn on top wins when siblings
        // overlap.
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val cx = tx - child.left
            val cy = ty - child.top
            // Skips any child whose bounds do not contain the point.
            if (cx < 0 || cy < 0 || cx >= child.width || cy >= child.height) continue
            if (child.canScrollVertically(-1) || child.canScrollVertically(1)) {
                return child
            }
            // A ViewGroup that cannot scroll itself is searched recursively with the point already
            // in its coordinates; if nothing inside matches, the scan moves on to the next
            // sibling.
            if (child is ViewGroup) {
                findVerticallyScrollableDescendant(child, cx, cy)?.let { return it }
            }
        }
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // super runs first, so the player's own handling and its return value are unchanged by the
        // extra step below.
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN triggers the lookup; the request applies to the rest of that
            // gesture.
            findVerticallyScrollableDescendant(this, ev.x.toInt(), ev.y.toInt())?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return handled
    }

    private val simplePlayerListener = object : SimplePlayerListener() {
        override fun onShareToTalk(appKey: String, templateId: String, templateArgs: Map<String, String>) {
            Toast.makeText(context, context.getString(R.string.message_for_share_to_talk), Toast.LENGTH_SHORT).show()
        }

        override fun openLink(url: String): Boolean {
            Toast.makeText(context, context.getString(R.string.message_for_unsupported_manager_app), Toast.LENGTH_SHORT).show()
            return true
        }

        override fun onClickCoverViewPlayBtn(): Boolean {
            // If the floating viewer takes over playback, the button returns false and the video
            // stays muted; otherwise sound is turned on, the floating viewer is closed and the
            // default handling runs.
            return if (KakaoTVSis.tryContinuousPlayingFloatingViewer(this@PlusFriendKakaoTVPlayerView)) {
                false
            } else {
                setMute(false)
                KakaoTVSis.stopFloatingViewer()
                super.onClickCoverViewPlayBtn()
            }
        }

        override fun onPlay() {
            super.onPlay()

            //재생 시작시 pip를 종료시키는 것과 동시에 서로 다른 2개의 플레이어중 하나가 재생이되었을 때 다른 하나를 멈추도록 한다.
            KakaoTVSis.stopFloatingViewer()
            // The reference comparison keeps this player from pausing itself; only another
            // instance that is currently playing is paused.
            currentPlayer?.let {
                if (it != this@PlusFriendKakaoTVPlayerView && it.isPlaying) it.pause()
            }
            currentPlayer = this@PlusFriendKakaoTVPlayerView
        }

        override fun onClickControllerArea() {
            // Taps are handed to the floating viewer only if it is both showing and accepts
            // continued playback of this player; in every other case the full player opens.
            if (KakaoTVSis.isFloatingViewerShowing() && KakaoTVSis.tryContinuousPlayingFloatingViewer(this@PlusFriendKakaoTVPlayerView)) return

            KakaoTVSis.stopFloatingViewer()
            showFullPlayer()
        }

        override fun onPlayerState(state: Int) {
            playerState = state
            // The screen stays awake only while the reported state is 3.
            keepScreenOn = state == 3
        }

        override fun onClickFullscreenBtn(isFullscreen: Boolean) {
            super.onClickFullscreenBtn(isFullscreen)
            showFullPlayer()
        }

        override fun onClickPlayButton() {
            super.onClickPlayButton()
            // The full player opens only when the play button is pressed while an ad is playing.
            if (isAdPlaying) showFullPlayer()
        }

        override fun onClickPopupPlayer() {
            KakaoTVSis.showFloatingViewerWithPlayerView(
                this@PlusFriendKakaoTVPlayerView,
                ReturnPolicy(true, false, isMute, true, false)
            )
        }
    }

    /**
     * 전체 플레이어 실행
     */
    fun showFullPlayer() {
        KakaoTVSis.showFeaturedViewerWithPlayerView(
            this,
            ReturnPolicy(true, false, isMute, true, false),
            { showCoverFromView() },
            null,
            SisFlowDelegate.Default
        )
    }
}
