/*
 * Wraps the given listener in a new ViewHolderViewImpressionMonitor on every call, with
 * @MainThread marking it for main-thread use.
 */
package com.kakao.tv.player.tracker

import androidx.annotation.MainThread

/**
 * [ViewHolderViewImpressionMonitor]에 대한 생성을 도와줍니다.
 */
internal object ViewHolderViewImpressionMonitorHelper {
    /**
     * [ViewImpressionMonitorListener]를 받아 [ViewHolderViewImpressionMonitor]를 생성하는 메소드입니다.
     */
    @MainThread
    fun create(viewImpressionMonitorListener: ViewImpressionMonitorListener): ViewHolderViewImpressionMonitor {
        return ViewHolderViewImpressionMonitor(viewImpressionMonitorListener)
    }
}
