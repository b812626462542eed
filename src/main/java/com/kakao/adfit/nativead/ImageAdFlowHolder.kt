package com.kakao.adfit.nativead

import com.kakao.adfit.ads.media.ImageAdLoadingState
import kotlinx.coroutines.flow.StateFlow

/**
 * An image ad's size and the state of loading its image.
 */
internal interface ImageAdFlowHolder {
    val width: Int
    val height: Int
    val imageLoadingStateFlow: StateFlow<ImageAdLoadingState>
}
