package com.kakao.tv.player.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import com.kakao.tv.player.R

object AccessibilityUtils {

    /**
     * 버튼 라벨 문자열을 버튼 설명 포맷에 넣어 반환한다.
     */
    fun getAccessibilityButtonDescription(context: Context, @StringRes descriptionStringResource: Int): String {
        return context.getString(R.string.content_description_btn_message, context.getString(descriptionStringResource))
    }

    fun getAccessibilityButtonDescription(context: Context, descriptionStringResource: String?): String {
        // A null label goes into the format as is, and %s renders it as "null".
        return context.getString(R.string.content_description_btn_message, descriptionStringResource)
    }

    /**
     * 접근성 사용 여부와 터치 탐색(보이스 가이드)이 모두 켜져 있는지 체크한다.
     */
    fun checkAccessibilityEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both must hold, so an enabled service without touch exploration still returns false.
        return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    }


    /**
     * Moves the accessibility (talkback) focus to [view], so it is read first. Does nothing for null.
     */
    fun focusAccessibility(view: View?) {
        view ?: return
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
