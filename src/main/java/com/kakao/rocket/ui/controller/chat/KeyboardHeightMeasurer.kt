/*
 * Measures the soft keyboard height by showing an invisible popup over the activity. On each
 * global layout of the popup's view, it subtracts the bottom of that view's visible frame from the
 * display height plus the top cutout inset, then passes the result to onMeasured. start registers
 * the listeners and shows the popup either now or after the decor view's next layout. stop undoes
 * both, and window detachment also dismisses the popup.
 */
package com.kakao.rocket.ui.controller.chat

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

class KeyboardHeightMeasurer(
        private val activity: Activity,
        private val onMeasured: ((height: Int) -> Unit)
) : ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnWindowAttachListener {

    private val decorView = activity.window.decorView
    private val view = View(activity)

    // Zero-width popup that resizes with the soft input, so its visible frame reveals the keyboard height
    private val popup = PopupWindow(view, 0, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            }

    /**
     * Reused on every layout pass and overwritten by getSize and getWindowVisibleDisplayFrame.
     */
    private val windowSize: Point = Point()
    private val viewRect: Rect = Rect()

    private var keyboardHeight: Int = 0

    /**
     * Yields 0 when the display has no cutout.
     */
    private fun getCutoutHeight(): Int =
            decorView.rootWindowInsets.displayCutout?.safeInsetTop ?: 0

    override fun onGlobalLayout() {
        activity.windowManager.defaultDisplay.getSize(windowSize)
        view.getWindowVisibleDisplayFrame(viewRect)
        // Example: display height 2000 plus cutout 80 minus a visible bottom of 1300 gives 780.
        keyboardHeight = (windowSize.y + getCutoutHeight()) - viewRect.bottom
        onMeasured(keyboardHeight)
    }

    override fun onWindowAttached() {
    }

    override fun onWindowDetached() {
        popup.dismiss()
    }

    fun start() {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        decorView.viewTreeObserver.addOnWindowAttachListener(this)
        // Shows the popup at once if the decor view is attached or already laid out with no
        // pending layout; otherwise waits for its next layout change.
        when {
            decorView.isAttachedToWindow -> popup.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
            decorView.isLaidOut && !decorView.isLayoutRequested -> {
                if (!activity.isFinishing) {
                    popup.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
            else -> {
                decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removes itself first so that this listener shows the popup only once.
                        view?.removeOnLayoutChangeListener(this)

                        if (!activity.isFinishing) {
                            popup.showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                        }
                    }
                })
            }
        }
    }

    fun stop() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        decorView.viewTreeObserver.removeOnWindowAttachListener(this)
        popup.dismiss()
    }
}
