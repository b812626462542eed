package com.kakao.kampplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView as Media3SubtitleView

/**
 * Subtitle layer of PlayerView: draws the cues through media3's SubtitleView, which fills it.
 */
class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val cueView = Media3SubtitleView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Null or an empty list clears the subtitles.
     */
    fun setCues(cues: List<Cue>?) {
        cueView.setCues(cues)
    }

    /**
     * Uses the caption style the user chose in the system settings.
     */
    fun setUserDefaultStyle() {
        cueView.setUserDefaultStyle()
    }

    /**
     * Uses the caption text size the user chose in the system settings.
     */
    fun setUserDefaultTextSize() {
        cueView.setUserDefaultTextSize()
    }
}
