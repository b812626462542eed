/*
 * Declares the flows a view model exposes: a loading state and shared streams of toast and alert
 * messages, each as text or as an Int id, plus a finish signal.
 */
package com.kakao.rocket.v3.ui.flow

import com.kakao.rocket.v4.Error
import kotlinx.coroutines.flow.Flow

interface PlusViewModelFlows {
    val isLoading: PlusStateFlow<Boolean>
    val toastMessage: PlusSharedFlow<String>
    val toastMessageId: PlusSharedFlow<Int>
    val alertMessage: PlusSharedFlow<String>
    val alertMessageId: PlusSharedFlow<Int>
    val finishView: PlusSharedFlow<Unit>
    /**
     * Typed as a plain Flow of the imported v4 Error, not as one of the Plus flow types.
     */
    val debouncedError: Flow<Error>
}
