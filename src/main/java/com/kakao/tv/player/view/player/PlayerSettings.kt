package com.kakao.tv.player.view.player

import android.widget.ImageView
import com.kakao.tv.player.model.enums.KakaoTVEnums

/**
 * [KakaoTVPlayerView] 의 UI 동작을 정의하는 클래스이다.
 *
 * 주의. Builder 패턴이 적용되어있습니다. 내부 멤버 변수들의 기본값은 [PlayerSettings.Builder] 의 기본값을 따릅니다.
 */
class PlayerSettings private constructor(
        val playerType: KakaoTVEnums.PlayerType = KakaoTVEnums.PlayerType.NORMAL,
        val isShowPlusFriendButton: Boolean = false,
        val isHideCloseButton: Boolean = false,
        val isHideCloseButtonForError : Boolean = false,
        val isHideMuteButton: Boolean = false,
        val isHideNetworkLoading: Boolean = false,

        val isHideAdDimView: Boolean = false,
        val isHideAdPlayPauseButton: Boolean = false,
        val isHideAdFullscreenButton: Boolean = false,

        val isHideErrorView: Boolean = false,
        val hideAdditionalInfoErrorView: Boolean = false,

        val isCoverViewVisible: Boolean = true,
        val isCoverViewLiveIconVisible: Boolean = true,
        val isCoverViewTitleVisible: Boolean = true,
        val isCoverViewDurationVisible: Boolean = true,
        val isFloatingButtonVisible: Boolean = false,

        val isSeekingThumbnailVisible: Boolean = true,
        val isDoubleTabSeekingEnable: Boolean = true,

        val isHDButtonVisible: Boolean = false,

        val completionMode: KakaoTVEnums.CompletionMode = KakaoTVEnums.CompletionMode.NORMAL,
        val enableController: Boolean = true,
        /**
         * 시스템 이벤트에 의한 일시정지 기능을 사용할지 여부.
         *
         * 초기값은 true 로 이 기능을 사용한다.
         */
        val enablePauseBySystem: Boolean = true,
        val playbackPolicy: PlaybackPolicy = PlaybackPolicy.ONLY_WIFI,
        val coverImageScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        val isHideCoverImage: Boolean = false,
        val isHideFinishedView: Boolean = false,
        val hideControllerDurationMs: Long = 3000
) {

    // Each of these checks compares playerType by equality, so at most one of isChannelTop, isFeed
    // and isNormal is true for a given instance.
    val isChannelTop: Boolean
        get() = playerType == KakaoTVEnums.PlayerType.CHANNEL_TOP

    val isFeed: Boolean
        get() = playerType == KakaoTVEnums.PlayerType.FEED

    val isNormal: Boolean
        get() = playerType == KakaoTVEnums.PlayerType.NORMAL

    /**
     * [KakaoTVPlayerView] 의 사용자 요구사항을 정의하기 위한 Builder 클래스이다.
     *
     * PlayerSettings 를 정의할 때 Builder 패턴을 적용한다.
     * Builder 패턴이 적용된 클래스를 생성하기 위해 [PlayerSettings.builder] 함수를 호출한다.
     * 이후 플레이어 세팅을 원하는 정보를 함수로 입력 받아 설정을 한다.
     */
    class Builder constructor(settings: PlayerSettings? = null) {
        /**
         * Each field starts from the given settings, which makes a modified copy of an existing
         * configuration. With null, it falls back to literal defaults. These defaults repeat the
         * constructor defaults one by one and must be changed together with them. Otherwise
         * builder().build() and getDefaultPlayerSettings() would disagree.
         */
        private var playerType = settings?.playerType
                ?: KakaoTVEnums.PlayerType.NORMAL
        private var showPlusFriendButton = settings?.isShowPlusFriendButton
                ?: false
        private var hideCloseButton = settings?.isHideCloseButton
                ?: false
        private var hideCloseButtonForError = settings?.isHideCloseButtonForError
                ?: false
        private var hideMuteButton = settings?.isHideMuteButton
                ?: false
        private var hideNetworkLoading = settings?.isHideNetworkLoading
                ?: false

        private var hideAdDimView = settings?.isHideAdDimView
                ?: false
        private var hideAdPlayPauseButton = settings?.isHideAdPlayPauseButton
                ?: false
        private var hideAdFullscreenButton = settings?.isHideAdFullscreenButton
                ?: false

        private var hideErrorView = settings?.isHideErrorView
                ?: false
        private var hideAdditionalInfoErrorView = settings?.hideAdditionalInfoErrorView
                ?: false

        private var coverViewVisible = settings?.isCoverViewVisible
                ?: true
        private var coverViewLiveIconVisible = settings?.isCoverViewLiveIconVisible
                ?: true
        private var coverViewTitleVisible = settings?.isCoverViewTitleVisible
                ?: true
        private var coverViewDurationVisible = settings?.isCoverViewDurationVisible
                ?: true
        private var floatingButtonVisible = settings?.isFloatingButtonVisible
                ?: false

        private var isSeekingThumbnailVisible = settings?.isSeekingThumbnailVisible
                ?: true
        private var isDoubleTabSeekingEnable = settings?.isDoubleTabSeekingEnable
                ?: true

        private var isHDButtonVisible = settings?.isHDButtonVisible
                ?: false

        private var completionMode = settings?.completionMode
                ?: KakaoTVEnums.CompletionMode.NORMAL
        private var enableController = settings?.enableController
                ?: true
        private var enablePauseBySystem = settings?.enablePauseBySystem
                ?: true
        private var playbackPolicy = settings?.playbackPolicy
                ?: PlaybackPolicy.ONLY_WIFI
        private var coverImageScaleType = settings?.coverImageScaleType
                ?: ImageView.ScaleType.FIT_CENTER
        private var isHideCoverImage = settings?.isHideCoverImage
                ?: false
        private var isHideFinishedView = settings?.isHideFinishedView
                ?: false
        /**
         * The L suffix keeps this var typed Long to match the constructor parameter. A plain 3000
         * would make the elvis result a common supertype of Long and Int.
         */
        private var hideControllerDurationMs = settings?.hideControllerDurationMs
                ?: 3000L


        /**
         * Arguments are passed by position, so their order must match the constructor parameter
         * list exactly. Many neighbours are Booleans, so swapping two of them still compiles and
         * silently moves a setting to another field. Each call returns a new instance, and later
         * setter calls on this Builder do not change settings already built.
         */
        fun build(): PlayerSettings =
                PlayerSettings(
                        playerType,
                        showPlusFriendButton,
                        hideCloseButton,
                        hideCloseButtonForError,
                        hideMuteButton,
                        hideNetworkLoading,
                        hideAdDimView,
                        hideAdPlayPauseButton,
                        hideAdFullscreenButton,
                        hideErrorView,
                        hideAdditionalInfoErrorView,
                        coverViewVisible,
                        coverViewLiveIconVisible,
                        coverViewTitleVisible,
                        coverViewDurationVisible,
                        floatingButtonVisible,
                        isSeekingThumbnailVisible,
                        isDoubleTabSeekingEnable,
                        isHDButtonVisible,
                        completionMode,
                        enableController,
                        enablePauseBySystem,
                        playbackPolicy,
                        coverImageScaleType,
                        isHideCoverImage,
                        isHideFinishedView,
                        hideControllerDurationMs
                )

        /**
         * 동영상 화면을 double tap 했을 경우 seeking 기능을 사용할 것인가 아닌가를 결정한다.
         * default: true(사용함)
         */
        fun isDoubleTabSeekingEnable(enable: Boolean) :Builder= apply {
            // The default, when neither this setter nor a source settings object supplies a value,
            // is true.
            this.isDoubleTabSeekingEnable = enable
        }

        /**
         * 배경 이미지에서 적용될 이미지 스케일 타입을 설정한다.
         *
         * [ImageView.ScaleType] 참고
         *
         * 기본값은 [ImageView.ScaleType.FIT_CENTER]
         *
         * @param scaleType Type of scaling the image.
         *
         * @see isHideCoverImage
         */
        fun coverImageScaleType(scaleType: ImageView.ScaleType) : Builder = apply {
            this.coverImageScaleType = scaleType
        }

        /**
         * 컨트롤러 노출시간을 정한다.
         *
         * @param value 컨트롤러 노출시간 (단위 : ms)
         */
        fun hideControllerDurationMs(value: Long) : Builder = apply{
            // The value is stored as given, with no range check, so zero or a negative value
            // reaches the player unchanged. The default 3000 is three seconds.
            this.hideControllerDurationMs = value
        }

        /**
         * 완료영역(썸네일,아웃트로) 숨김 여부를 결정한다.
         *
         * @param value - 완료영역 숨김 여부
         */
        fun isHideFinishedView(value: Boolean) : Builder = apply{
            // The default is false, so the finished view is shown unless this is set.
            this.isHideFinishedView = value
        }

        /**
         * 배경 이미지를 표출하지 않도록 한다.
         *
         * @see coverImageScaleType
         */
        fun isHideCoverImage(value: Boolean): Builder = apply {
            // This only hides the image. The value from coverImageScaleType is still kept and
            // passed to build().
            this.isHideCoverImage = value
        }

        /**
         * 사용되지 않는 함수. 아무 동작도 하지 않는다.
         */
        @Deprecated(
                message = "unused",
                replaceWith = ReplaceWith("unused")
        )
        /**
         * Kept so existing call chains still compile. It changes no field and returns this Builder
         * unchanged.
         */
        fun enableAutoPlay(enableAutoPlay: Boolean) = apply {
        }

        /**
         * 아무 동작도 하지 않는다. 자동 재생 정책은 [playbackPolicy] 로 설정한다.
         *
         * 자세한 자동 재생 정책의 종류는 [PlaybackPolicy] 에서 확인할 수 있다.
         */
        @Deprecated(
                message = "모바일 얼럿 관련 자동 재생 정책은 @PlaybackPolicy 에 따른다.",
                replaceWith = ReplaceWith("playbackPolicy(policy: PlaybackPolicy)")
        )
        /**
         * Kept so existing call chains still compile. It changes no field, and the mobile-data
         * behaviour comes only from playbackPolicy.
         */
        fun useMobileDataAlert(useMobileDataAlert: Boolean) = apply {
        }

        /**
         * 자동 재생 관련 정책을 설정한다.
         */
        fun playbackPolicy(policy: PlaybackPolicy) = apply {
            // The default when this is never called is PlaybackPolicy.ONLY_WIFI.
            playbackPolicy = policy
        }

        /**
         * 플레이어의 동작을 판단하기 위한 값이다.
         *
         * 자세한 동작 방식은 [KakaoTVEnums.PlayerType] 의 함수 설명을 확인한다.
         */
        fun playerType(playerType: KakaoTVEnums.PlayerType) = apply {
            // The default is NORMAL, for which isNormal is true and isChannelTop and isFeed are
            // false.
            this.playerType = playerType
        }

        /**
         * 플러스 친구 버튼을 노출할지 설정한다.
         */
        fun showPlusFriendButton(showPlusFriendButton: Boolean) = apply {
            this.showPlusFriendButton = showPlusFriendButton
        }

        /**
         * 플레이어 컨트롤러 사용 여부를 설정한다.
         */
        fun enableController(enable: Boolean) = apply {
            this.enableController = enable
        }

        /**
         * 완료 모드를 설정한다.
         *
         * @param completionMode 설정 [com.kakao.tv.player.model.enums.KakaoTVEnums.CompletionMode]
         */
        fun completionMode(completionMode: KakaoTVEnums.CompletionMode): Builder = apply {
            this.completionMode = completionMode
        }

        /**
         * 닫기 버튼 숨김 여부를 설정한다.
         *
         * @param hideCloseButton 닫기 버튼 숨김 여부 설정
         */
        fun hideCloseButton(hideCloseButton: Boolean): Builder = apply {
            this.hideCloseButton = hideCloseButton
        }

        /**
         * 에러뷰가 나오는 경우 닫기 버튼의 숨김 여부를 결정한다.
         *
         * @param value - 에러뷰가 노출될 때, 닫기 버튼 숨김 여부
         */
        fun hideCloseButtonForError(value: Boolean) : Builder = apply{
            // This is a separate flag from hideCloseButton. build() passes the two as distinct
            // fields, so setting one leaves the other unchanged.
            this.hideCloseButtonForError = value
        }

        /**
         * 음소거 버튼을 보일것인가를 결정한다.
         *
         * default: 보이게 한다.
         */
        fun hideMuteButton(hideMuteButton: Boolean): Builder = apply {
            this.hideMuteButton = hideMuteButton
        }

        /**
         * 네트워크 로딩 보일것인가를 결정한다.
         */
        fun hideNetworkLoading(hideNetworkLoading: Boolean): Builder = apply {
            this.hideNetworkLoading = hideNetworkLoading
        }

        /**
         * 광고에서 dim 을 적용시킬 것인가를 결정한다.
         */
        fun hideAdPlayerDimView(hideAdDimView: Boolean): Builder = apply {
            this.hideAdDimView = hideAdDimView
        }

        /**
         * 광고에서 일시정지/재생 버튼을 숨길 것인가를 결정한다.
         */
        fun hideAdPlayerPlayPauseButton(hideAdPlayPauseButton: Boolean): Builder = apply {
            this.hideAdPlayPauseButton = hideAdPlayPauseButton
        }

        /**
         * 광고에서 풀스크린 버튼을 숨길 것인가를 결정한다.
         */
        fun hideAdPlayerFullscreenButton(hideAdFullscreenButton: Boolean): Builder = apply {
            this.hideAdFullscreenButton = hideAdFullscreenButton
        }

        /**
         * 에러 뷰를 보일 것인가를 결정한다.
         *
         * default: 보이게 한다.
         */
        fun hideErrorView(hideErrorView: Boolean): Builder = apply {
            this.hideErrorView = hideErrorView
        }


        /**
         * 에러 발생 시 에러 뷰의 추가 설명을 보여주지 않도록 한다.
         */
        fun hideAdditionalInfoErrorView(hideAdditionalInfoErrorView: Boolean): Builder = apply {
            // This is a separate flag from hideErrorView. Each setter updates only its own field.
            this.hideAdditionalInfoErrorView = hideAdditionalInfoErrorView
        }

        /**
         * 준비 상태에서 표출되는 CoverView 를 보일 것인가를 결정한다.
         *
         * default: 보이게 한다.
         */
        fun coverViewVisible(visible: Boolean): Builder = apply {
            this.coverViewVisible = visible
        }

        /**
         * CoverView 에서 Live 아이콘을 보일 것인가를 결정한다.
         *
         * default: 보이게 한다.
         */
        fun coverViewLiveIconVisible(coverViewLiveIconVisible: Boolean): Builder = apply {
            this.coverViewLiveIconVisible = coverViewLiveIconVisible
        }

        /**
         * CoverView 에서 Title 을 보일 것인가를 결정한다.
         *
         *
         * default: 보이게 한다.
         */
        fun coverViewTitleVisible(coverViewTitleVisible: Boolean): Builder = apply {
            this.coverViewTitleVisible = coverViewTitleVisible
        }

        /**
         * CoverView 에서 재생 가능 길이를 보일 것인가를 결정한다.
         *
         * default: 보이게 한다.
         */
        fun coverViewDurationVisible(coverViewDurationVisible: Boolean): Builder = apply {
            this.coverViewDurationVisible = coverViewDurationVisible
        }

        /**
         * PopupPlayerButton 을 보일 것인가를 결정한다.
         *
         * default: 보이지 않는다.
         */
        fun popupPlayerButtonVisible(popupPlayerButtonVisible: Boolean): Builder = apply {
            // This setter fills floatingButtonVisible, which build() passes as
            // isFloatingButtonVisible. The public method name and the property name differ.
            this.floatingButtonVisible = popupPlayerButtonVisible
        }

        /**
         * Seeking Tooltip의 썸네일 이미지 여부를 결정
         *
         * default: 보이게 한다.
         */
        fun isSeekingThumbnailVisible(visible: Boolean): Builder = apply {
            this.isSeekingThumbnailVisible = visible
        }

        /**
         * HD Button 을 보일 것인가를 결정한다.
         */
        fun isHDButtonVisible(visible: Boolean): Builder = apply {
            this.isHDButtonVisible = visible
        }

    }

    // The constructor is private, so instances come only from Builder.build() or
    // getDefaultPlayerSettings().
    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        /**
         * Uses the constructor defaults directly rather than the Builder. It matches
         * builder().build() only while both sets of defaults are kept identical.
         */
        @JvmStatic
        fun getDefaultPlayerSettings(): PlayerSettings = PlayerSettings()
    }

}
