/*
 * Exposes an image ad's declared size and loading-state flow, and forwards clicks to the given
 * callback.
 */
package com.kakao.adfit.nativead

import android.graphics.drawable.Drawable
import android.view.View
import com.kakao.adfit.ads.media.ImageAdLoadingState
import kotlinx.coroutines.flow.StateFlow

internal class ImageAdFlowBinding(
    override val width: Int,
    override val height: Int,
    override val imageLoadingStateFlow: StateFlow<ImageAdLoadingState>,
    private val onAdClickEvent: (View) -> Unit,
) : ImageAdClickable, ImageAdFlowHolder {

    private var drawable: Drawable? = null

    /**
     * Only the flow's value at construction is read: a drawable is kept if loading had already
     * succeeded, and later states do not update it.
     */
    init {
        val value = imageLoadingStateFlow.value
        if (value is ImageAdLoadingState.Success) {
            drawable = value.drawable
        }
    }

    override fun onClick(v: View) {
        onAdClickEvent(v)
    }
}
