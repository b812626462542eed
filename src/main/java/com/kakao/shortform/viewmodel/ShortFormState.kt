package com.kakao.shortform.viewmodel

/**
 * Null in the view model's state means no pending request.
 */
sealed class ShortFormState {
    /**
     * Description: NextPlay
     *
     * Requests moving to the next item.
     * */
    data object NextPlay : ShortFormState()
}
