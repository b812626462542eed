package com.kakao.adfit.exposure

/**
 * Puts together whether a view is in the foreground: attached, in a visible window, itself in the
 * foreground, focused and of a real size. The callback runs whenever that result changes.
 */
internal class VisibilityTracker(private val onChanged: () -> Unit) {
    private var attached = false
    private var windowVisible = false
    private var foreground = false
    private var focused = false
    private var sizeValid = false

    private var lastForeground = false

    fun isAttached(): Boolean = attached

    fun isForeground(): Boolean = attached && windowVisible && foreground && focused && sizeValid

    fun setAttached(value: Boolean) = update { attached = value }

    fun setWindowVisible(value: Boolean) = update { windowVisible = value }

    fun setForeground(value: Boolean) = update { foreground = value }

    fun setFocused(value: Boolean) = update { focused = value }

    fun setSizeValid(value: Boolean) = update { sizeValid = value }

    private inline fun update(change: () -> Unit) {
        change()
        val now = isForeground()
        if (now != lastForeground) {
            lastForeground = now
            onChanged()
        }
    }
}
