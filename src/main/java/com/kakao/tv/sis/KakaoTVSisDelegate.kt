package com.kakao.tv.sis

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.kakao.tv.player.model.KTVKakaoLinkData
import com.kakao.tv.player.view.player.PlaybackPolicy

/**
 * The host app supplies login, sharing and purchase handling here. Open members default to doing
 * nothing or returning false, which means the host does not handle that feature. openWebView adds
 * returnUrl with '&' when the URL already has '?', and with '?' otherwise. For example, "a?b=1"
 * becomes "a?b=1&returnUrl=javascript:window.close();".
 */
abstract class KakaoTVSisDelegate {
    /**
     * 오류로 Sharing Interaction Service를 실행하지 못했을 때 호출된다.
     */
    abstract fun onFailedToOpenSis(activity: Activity)

    /**
     * Sharing Interaction Service에 필요한 로그인이 필요할 경우 호출된다.
     */
    abstract fun kakaoLogin(activity: Activity)

    /**
     * 카카오 SDK를 통해 Sharing Interaction Service에 필요한 공유하기가 필요할 경우 호출된다.
     */
    abstract fun onShareKakaoTVVideo(activity: Activity, kakaoLinkData: KTVKakaoLinkData, linkUrl: String)

    /**
     * 현재 사용자의 카카오 계정이 카카오계정인 경우 true/이전 카카오톡 계정연동 형태로 로그인한 경우 false 입니다.
     */
    open val isKakaoItgAccount: Boolean
        get() = true

    /**
     * SIS 광고 유닛 아이디에 대한 응답을 처리합니다.
     */
    open fun onAdUnitIdGetMessage(id: String): String = ""

    /**
     * PlayerView의 재생 정책을 반환합니다.
     * 기본값은 KakaoTVSis에 설정된 재생 정책입니다.
     */
    open fun onPlaybackPolicy(): PlaybackPolicy = KakaoTVSis.playbackPolicy

    /**
     * 카카오 톡 채널 추가 기능을 구현합니다.
     */
    open fun addKakaoTalkChannel(
        activity: Activity,
        callback: KakaoTVSisCallback,
        id: Long,
        uuid: String
    ): Boolean = false

    /**
     * 웹페이지를 연다.
     * @param activity KakaoTVSisDelegate를 가진 액티비티
     * @param url 열려고 하는 웹페이지 URL
     * @return 페이지 열기에 성공하면 true
     */
    open fun openWeb(activity: Activity, url: String): Boolean = false

    /**
     * 짧은 카카오톡 채널 주소 (http://pf.kakao.com/{profileId} 형태의 URL)가 넘어온다.
     * 카카오톡에서 해당 채널 정보 메시지를 여는 기능을 구현한다.
     * 실패한 경우 false를 반환하고, 성공한 경우에는 true를 반환해야 한다.
     * @param activity KakaoTVSisDelegate를 가진 액티비티
     * @param uri 카카오톡 채널 주소.
     * @return 주소 열기에 성공하면 true
     */
    open fun openKakaoTalkChannelHome(activity: Activity, uri: Uri): Boolean = false

    /**
     * 구매하기 버튼을 눌렀을 때 호출된다.
     * 카카오 톡 메시지를 공유해서 구매를 유도하거나,
     * 웹뷰를 열어서 구매유도 페이지를 여는 등 세부 정책은 앱에서 직접 처리해야한다.
     * @param activity KakaoTVSisDelegate를 가진 액티비티
     * @param purchaseLink 서비스에서 전달된 구매 URL
     */
    abstract fun startPurchase(activity: Activity, purchaseLink: String)

    /**
     * Sis 기능에서 카카오톡 메시지가 공유되는 경우 호출된다.
     * KTV Platform에서 보내주는 Template 메시지를 보내도록 구현한다.
     * @param activity KakaoTVSisDelegate를 가진 액티비티
     * @param appKey Kakao App Key
     * @param templateId KTV Platform에서 보내주는 template id를 사용한다.
     * @param templateArgs templateId 메시지를 보낼 때 사용하는 arguments.
     */
    abstract fun shareKakaoTalkMessage(activity: Activity, appKey: String, templateId: String, templateArgs: Map<String, String>)

    /**
     * Sis 기능에서 로그를 수집할 수 있도록 정의한다.
     */
    open fun onLog(text: String) {}

    /**
     * Sis 기능에서 exception이 발생하면 처리한다.
     */
    open fun onLogException(throwable: Throwable) {}

    /**
     * URL에 In App Browser 닫기 Scheme를 returnUrl 파라미터로 붙여서 openWeb으로 연다.
     */
    fun openWebView(activity: Activity, url: String) = openWeb(activity, "$url${if (url.indexOf('?') != -1) '&' else '?'}returnUrl=$inAppBrowserCloseScheme")

    /**
     * In App Browser에 있는 닫기 버튼이 Scheme를 가지는 경우에 사용한다., ex) 'javascript:window.close();'
     */
    open val inAppBrowserCloseScheme: String
        get() = "javascript:window.close();"

    /**
     * Sis 기능에서 특정 플랫폼에 한해서 제한하는 기능이 필요한 경우 사용한다.
     */
    open fun onLockActivity(activity: Activity): Boolean {
        // Default false means no activity is restricted unless the host overrides this.
        return false
    }

    /**
     * 재생 재개 요청이 있는 경우 호출된다.
     */
    open fun onResumeRequested(context: Context): Boolean {
        // Default true accepts every resume request unless the host overrides this.
        return true
    }
}
