/*
 * Provides two shared accessibility delegates that make clickable views announce themselves as
 * buttons with a labeled click action. One uses the ad click hint and the other the ad info click
 * hint, and both leave non-clickable nodes as the default implementation filled them.
 */
package com.kakao.adfit.exposure

import android.annotation.SuppressLint
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import com.kakao.adfit.ads.R

internal object AccessibilityDelegates {

    val clickDelegate: View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
        @SuppressLint("ObsoleteSdkInt")
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo,
        ) {
            // The default implementation fills the node first, so isClickable reflects the host's
            // own clickable flag before the class name and action are overridden.
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (info.isClickable) {
                // Reporting the Button class name lets accessibility services describe the view as
                // a button whatever its real type.
                info.className = Button::class.java.name
                // 클릭 가능하다고 알림
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        host.context.getText(R.string.adfit_ad_click_hint)
                    )
                )
            }
        }
    }

    /**
     * Behaves like clickDelegate except that the action label comes from the ad info click hint
     * resource.
     */
    val infoClickDelegate: View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
        @SuppressLint("ObsoleteSdkInt")
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo,
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (info.isClickable) {
                info.className = Button::class.java.name
                // 클릭 가능하다고 알림
                info.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        host.context.getText(R.string.adfit_ad_info_click_hint)
                    )
                )
            }
        }
    }

}
