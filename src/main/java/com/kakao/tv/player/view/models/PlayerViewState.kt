package com.kakao.tv.player.view.models

import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.error.KatzError
import com.kakao.tv.player.model.katz.KatzWS

/**
 * Sealed, so a when over the state covers every case without an else branch.
 */
sealed class PlayerViewState {
    // 아무 화면도 표시하지 않음
    data object None : PlayerViewState()
    // 커버 화면을 표시함
    data object Cover : PlayerViewState()
    // 비디오 뷰를 표시함
    data object Video : PlayerViewState()
    // 플레이어 시작 준비 중 상태
    data object Preparing : PlayerViewState()
    // 에러 화면 관련 상태
    sealed class Error : PlayerViewState() {
        // 일반 에러
        class Normal(
            val errorCode: ErrorCode,
            val errorType: ErrorType,
            val errorMessage: String,
            val linkLabel: String? = null,
            val link: String? = null
        ) : Error()

        // 예약된 동영상에 대한 에러
        class Reserved(
            val message: String?,
            val ws: KatzWS?
        ) : Error()

        // 구매가 필요한 경우의 에러 처리
        class Purchase(val message: String, val checkUrl: String?, val metaUrl: String?) : Error() {
            /**
             * Builds the error from only the message, checkUrl and metaUrl of a KatzError.
             */
            constructor(data: KatzError) : this(data.message, data.checkUrl, data.metaUrl)
        }

        // 성인 인증이 필요한 경우의 에러 처리
        class Adult(val code: String, val url: String, val message: String) : Error()

        // 비밀번호 알림창 처리
        data object PasswordAlert : Error()

        // 비밀번호 에러 알림창 처리
        data object PasswordInvalidAlert : Error()
    }
    // 종료 화면 관련 상태
    sealed class Finish : PlayerViewState() {
        /**
         * Each finish variant is a singleton with no data, so states compare by identity.
         */
        data object Live : Finish()
        data object Clip : Finish()
        data object Purchase : Finish()
    }
}
