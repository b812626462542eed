package com.kakao.tv.sis.bridge.viewer.listener

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.bridge.viewer.original.SisViewModel
import com.kakao.tv.sis.viewer.ViewerScreenController

/**
 * Shared player callbacks for the viewer. Callbacks that need an activity do nothing without one,
 * and those returning Boolean return false.
 */
internal abstract class SisBasePlayerListener(
    private val viewerWrapper: ViewerWrapper,
) : SimplePlayerListener() {
    interface ViewerWrapper {

        /**
         * 커스텀 PIP 화면을 노출한다.
         */
        fun showFloatingViewer()

        val screenController: ViewerScreenController

        val playerView: KakaoTVPlayerView?

        val sisViewModel: SisViewModel

        val activity: FragmentActivity?
    }

    override fun onVideoOrientationType(videoOrientationType: KakaoTVEnums.VideoOrientationType) {
        // The ratio comes from the player view's current orientation. Landscape gives 0.5, while
        // any other orientation or a missing player view gives 1.
        val ratio = viewerWrapper.playerView?.let {
            when (it.currentVideoOrientation) {
                KakaoTVEnums.VideoOrientationType.LANDSCAPE -> 0.5f
                else -> 1f
            }
        } ?: 1f

        viewerWrapper.screenController.onVideoRatioChanged(ratio)
    }

    override fun onClickFullscreenBtn(isFullScreen: Boolean) {
        // True requests full screen and false requests normal screen.
        if (isFullScreen) {
            viewerWrapper.screenController.onRequestFullScreen()
        } else {
            viewerWrapper.screenController.onRequestNormalScreen()
        }
    }

    /**
     * KakaoTalk로 메시지를 전송시 호출합니다.
     *
     * - appKey: 카카오톡 템플릿 앱 키
     * - templateId: 카카오톡 템플릿 ID
     * - templateArgs: 카카오톡 템플릿 변수
     *
     *
     * @param appKey 카카오톡 템플릿 앱 키
     * @param templateId 카카오톡 템플릿 ID
     * @param templateArgs 카카오톡 템플릿 변수
     */
    override fun onShareToTalk(appKey: String, templateId: String, templateArgs: Map<String, String>) {
        viewerWrapper.activity?.let {
            KakaoTVSis.delegate.shareKakaoTalkMessage(it, appKey, templateId, templateArgs)
        }
    }

    /**
     * KakaoTalkChannel의 홈탭으로 이동시 호출합니다.
     *
     * 해당 메소드의 return 값은, SDK의 이벤트를 소비할 경우에 true 를 리턴하세요.
     *
     *
     * @param uri 플러스 친구 홈 url 스키마
     */
    override fun goPlusFriendHome(uri: Uri): Boolean {
        // True means the event was consumed, which only the delegate decides. With no activity the
        // event is not consumed.
        viewerWrapper.activity?.let {
            return KakaoTVSis.delegate.openKakaoTalkChannelHome(it, uri)
        }
        return false
    }

    override fun onResumeRequested(): Boolean {
        // Without an activity the resume request is reported as not handled.
        viewerWrapper.activity?.let {
            return KakaoTVSis.delegate.onResumeRequested(it)
        }
        return false
    }

    /**
     * 팝업 플레이어 버튼을 눌렀을 때 호출되는 함수
     */
    override fun onClickPopupPlayer() {
        viewerWrapper.showFloatingViewer()
    }

    /**
     * 권한이 필요한 서비스에서 카카오계정 인증을 요청합니다.
     */
    override fun openKakaoAuthLogin(): Boolean {
        // Once an activity exists, login always reports the event consumed, whatever the delegate
        // does.
        viewerWrapper.activity?.let {
            KakaoTVSis.delegate.kakaoLogin(it)
            return true
        }
        return false
    }

    /**
     * 브라우저를 호출 할 때 호출하는 함수
     */
    override fun openLink(url: String): Boolean {
        // The delegate's result is passed through, and false means the link was not opened.
        viewerWrapper.activity?.let {
            return KakaoTVSis.delegate.openWebView(it, url)
        }
        return false
    }
}
