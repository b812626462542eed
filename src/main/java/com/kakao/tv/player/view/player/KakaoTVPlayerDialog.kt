/*
 * Shows a second KakaoTVPlayerView in a full-screen Dialog and takes playback over from an origin
 * player. onCreate inflates the layout, switches the inner view to fullscreen and copies the
 * origin's pause and lifecycle settings. It then saves the origin's mute state, unmutes the origin
 * and passes it to setKakaoTVPlayerInstance. The inner view lives in a static companion field so
 * other code can reach it while the dialog is shown; onStart refreshes it and dismiss clears it.
 * Every public control forwards to that view and does nothing, or returns false, while it is null.
 */
package com.kakao.tv.player.view.player

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import com.kakao.tv.player.R
import com.kakao.tv.player.listener.OnStartListener
import com.kakao.tv.player.utils.PlayerVersionUtils
import com.kakao.tv.player.view.KakaoTVPlayerView

class KakaoTVPlayerDialog(
    context: Context,
    private val originPlayer: KakaoTVPlayerView,
    private val listener: OnKakaoTVPlayerFullDialogListener?) : Dialog(
    context,
    if (PlayerVersionUtils.hasKitKat()) android.R.style.Theme_Black_NoTitleBar_Fullscreen else android.R.style.Theme_Black_NoTitleBar
) {
    companion object {
        @JvmStatic
        var kakaoTVPlayerView: KakaoTVPlayerView? = null
            /**
             * Only the dialog assigns this field, so outside code can read it but cannot replace
             * it.
             */
            private set
    }

    /**
     * Read only in onCreate, so setAutoPlaying must be called before the dialog is first shown to
     * take effect.
     */
    private var isAutoPlay = false
    private var isOriginMute = false

    init {
        if (!PlayerVersionUtils.hasKitKat()) {
            hideStatusBar(true)
        }
    }

    private fun hideStatusBar(hiding: Boolean) {
        if (hiding) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun abandonAudioFocus() {
        kakaoTVPlayerView?.abandonAudioFocus()
    }

    override fun dismiss() {
        // All of these steps run before super.dismiss and before the field is cleared, so the
        // listener still receives the live inner view.
        kakaoTVPlayerView?.apply {
            normalize()
            // Applies the origin's mute state, saved in onCreate, to the inner view as the dialog
            // closes.
            setMute(isOriginMute)
            parentLifecycle = null // 레퍼런스 제거
            listener?.onFullDialogPlayerDismiss(this)
        }

        if (!PlayerVersionUtils.hasKitKat()) {
            hideStatusBar(false)
        }
        super.dismiss()
        // Cleared last, so later calls to the forwarding methods become no-ops.
        kakaoTVPlayerView = null
    }

    override fun onStart() {
        super.onStart()
        // The view is looked up again on each start, because dismiss may have set it to null.
        kakaoTVPlayerView = findViewById(R.id.kakaotv_player_view)
    }

    fun isLoading(): Boolean {
        kakaoTVPlayerView?.apply {
            return isLoading()
        }
        return false
    }

    fun isPlaying(): Boolean {
        kakaoTVPlayerView?.apply {
            return isPlaying()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ktv_player_full_dialog)

        kakaoTVPlayerView = findViewById(R.id.kakaotv_player_view)
        kakaoTVPlayerView?.fullscreen()
        kakaoTVPlayerView?.backgroundOnPause = originPlayer.backgroundOnPause
        kakaoTVPlayerView?.parentLifecycle = originPlayer.parentLifecycle

        isOriginMute = originPlayer.isMute
        // The origin is unmuted before the handover, and its earlier mute state is kept in
        // isOriginMute.
        originPlayer.setMute(false)

        kakaoTVPlayerView?.setKakaoTVPlayerInstance(originPlayer, isAutoPlay)
    }

    fun pause() {
        kakaoTVPlayerView?.pause()
    }

    fun requestAudioFocus() {
        kakaoTVPlayerView?.requestAudioFocus()
    }

    fun setAutoPlaying(autoPlaying: Boolean) {
        isAutoPlay = autoPlaying
    }

    fun setUse3G4GAlert(use: Boolean) {
        kakaoTVPlayerView?.setUse3G4GAlert(use)
    }

    fun showCover() {
        kakaoTVPlayerView?.showCover()
    }

    fun startFromCover(onStartListener: OnStartListener) {
        kakaoTVPlayerView?.startFromCover(onStartListener)
    }

    fun startFullPlayer() {
        kakaoTVPlayerView?.start()
    }

    interface OnKakaoTVPlayerFullDialogListener {
        /***
         * Callback method that is called when FullScreen dialog is dismiss.
         * @param kakaoTVPlayerView Current KakaoTVPlayerView instance from dialog.
         */
        fun onFullDialogPlayerDismiss(kakaoTVPlayerView: KakaoTVPlayerView)
    }
}
