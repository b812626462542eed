package com.kakao.tv.player.listener

/**
 * Members without a body must be implemented. The Boolean members let the host claim an event, and
 * their defaults here and in SimplePlayerListener return false.
 */
interface PlayerControllerListener {
    /** 전체 화면으로 전환하는 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickFullscreenBtn(isFullscreen: Boolean)

    /** 반투명 배경, 타이틀, Play 버튼, Pause 버튼을 제외한 컨트롤러 영역을 터치할 때 호출 될 수 있습니다. */
    fun onClickControllerArea()

    /** 최소화된 플레이어의 restore 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickRestoreBtn()

    /** 최소화된 플레이어의 close 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickCloseBtn()

    /** 반투명 배경의 Play 버튼(= Button of KakaoTVPlayerCoverView)을 누를 때 호출 될 수 있습니다. */
    fun onClickCoverViewPlayBtn(): Boolean

    /** 컨트롤러의 Pause 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickPauseButton()

    /** 　컨트롤러의 Play 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickPlayButton()

    /** Feed 전용 플레이어의 play 버튼을 누를 때 호출 될 수 있습니다. */
    fun onClickFeedPlayBtn()

    /** mini player로 변경할 때 호출 될 수 있습니다. */
    fun onClickMiniPlayer()

    /** floating (popup)player로 변경할 때 호출 될 수 있습니다. */
    fun onClickPopupPlayer()

    /**
     * 컨트롤러의 zoom button을 눌렀을 때 호출될 수 있습니다.
     * @param isZoomMode 클릭 후의 zoom mode 상태값
     */
    fun onClickZoomModeButton(isZoomMode: Boolean)

    /**
     * 에러 화면 선택 후, 재생 재시도 시 호출
     * @return 기본값은 false로, true로 응답하면 Player 에서 자동으로 재시도가 되지 않습니다.
     */
    fun onErrorRetry(): Boolean = false

    /**
     * 　컨트롤러의 더보기 버튼을 누를 때 호출 될 수 있습니다.
     * @return true이면 Player 에서 자동으로 컨트롤러를 숨기지 않습니다.
     */
    fun onClickMoreButton(): Boolean = false

    /** 카카오계정 로그인이 필요한 경우 호출됩니다.
     * @return true이면 Player 에서 카카오계정 로그인을 처리하지 않습니다.
     */
    fun openKakaoAuthLogin(): Boolean

    /**
     * This returns Unit, so unlike the Boolean handlers it sends the player no signal back.
     */
    fun onFling()

    /** 에러 뷰를 길게 클릭 시 호출됩니다. */
    fun onLongClickErrorView() {}

    /** 링크를 열어야 할 때 url이 전달됩니다. */
    fun openLink(url: String): Boolean
}
