/*
 * On the TabLayout's first attach to a window, unregisters itself from target and sets each tab
 * view's width to 0 in the tab strip at child 0.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

internal class TabAttachListener(private val target: View) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        target.removeOnAttachStateChangeListener(this)
        ((view as TabLayout).getChildAt(0) as ViewGroup).children.forEach {
            // 각 탭의 폭을 0으로 설정
            val params = it.layoutParams as ViewGroup.LayoutParams
            params.width = 0
            // Reassigning the params triggers a re-layout so the new width takes effect.
            it.layoutParams = params
        }
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
