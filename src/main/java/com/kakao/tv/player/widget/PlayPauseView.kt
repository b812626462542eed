/*
 * An image view for a play/pause toggle, where the selected state maps to the pause description
 * and the unselected state maps to play. An accessibility delegate sets the content description
 * each time the view gains accessibility focus. showNextAnimation starts the drawable's transition
 * only when the drawable is Animatable; otherwise it does nothing.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatImageView
import com.kakao.tv.player.R

class PlayPauseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        accessibilityDelegate = object : AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                    // The description is set before the super call, so the announced label matches
                    // isSelected at the moment focus arrives rather than when the state last
                    // changed.
                    host.contentDescription = resources.getString(if (isSelected) R.string.content_description_pause else R.string.content_description_play)
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * Plays the drawable's change to the other state (play to pause or back) when the drawable is animated.
     */
    fun showNextAnimation() {
        (drawable as? Animatable)?.start()
    }
}
