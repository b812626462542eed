package com.kakao.rocket.ui.model

/**
 * 앱 전반의 단방향(UDF) 상태를 표현하는 sealed 타입.
 *
 * - Init: 화면/feature 최초 상태를 나타냄 (초기 데이터 보유)
 * - Loading: 이전 데이터를 유지하면서 새 로딩을 시작함
 * - Success: 로드 완료 후의 데이터
 * - Error: 실패했을 때의 에러와 이전 데이터를 함께 담음
 *
 * 이 모델을 사용하면 View에서는 하나의 상태 필드만 구독하고
 * when으로 분기 렌더링하면 된다.
 */
sealed class UiState<out T> : RocketState {

    data class Init<out T>(val initialData: T) : UiState<T>()

    data class Loading<out T>(
        val previousData: T,
        val showProgressDialog: Boolean = false
    ) : UiState<T>()

    data class Success<out T>(val data: T) : UiState<T>() {
        /**
         * Always false, whatever data holds, even an empty list.
         */
        fun isEmpty(): Boolean = false
    }

    /**
     * Keeps previousData so the view can go on showing the last content beside the error.
     */
    data class Error<out T>(val exception: UiError, val previousData: T) : UiState<T>()
}
