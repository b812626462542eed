package com.kakao.rocket.v3.ui.activity

/**
 * Host callbacks for web content; confirm dialogs default to cancelable with no actions.
 */
interface PlusFriendWebHandler {
    /**
     * 타이틀 설정
     */
    fun receivedTitle(title: String)
    /**
     * Confirm 다이얼로그 표시
     */
    fun showConfirmDialog(
        message: String,
        cancelable: Boolean = true,
        positiveAction: (() -> Unit)? = null,
        cancelAction: (() -> Unit)? = null
    )
    /**
     * 다이얼로그 표시
     */
    fun showDialog()
    /**
     * 다이얼로그 취소
     */
    fun cancelDialog()
    /**
     * 화면 다시 불러오기
     */
    fun onRefresh()
}
