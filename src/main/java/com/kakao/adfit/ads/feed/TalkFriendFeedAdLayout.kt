/*
 * Wires this FeedAdLayout's profile icon to its image loading state. Loading and failure show a
 * faint translucent black placeholder, success shows the loaded drawable, and idle leaves the icon
 * as it is.
 */
package com.kakao.adfit.ads.feed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import com.kakao.adfit.ads.media.ImageAdLoadingState
import com.kakao.adfit.exposure.ApiVisibility

@ApiVisibility
class TalkFriendFeedAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FeedAdLayout(context, attrs, defStyle) {

    init {
        // One placeholder instance is shared across all state changes of this layout.
        val emptyDrawable = ColorDrawable(Color.argb(10, 0, 0, 0))
        setOnProfileIconImageLoadingStateChanged { loadingState ->
            when (loadingState) {
                is ImageAdLoadingState.Idle -> {
                }
                is ImageAdLoadingState.Failure,
                is ImageAdLoadingState.Loading -> {
                    // Failure keeps the same placeholder as loading rather than clearing the icon;
                    // a null profileIconView skips the update.
                    profileIconView?.setImageDrawable(emptyDrawable)
                }
                is ImageAdLoadingState.Success -> {
                    profileIconView?.setImageDrawable(loadingState.drawable)
                }
            }
        }
    }
}
