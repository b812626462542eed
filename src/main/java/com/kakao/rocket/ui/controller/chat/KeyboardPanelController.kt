/*
 * Coordinates a bottom panel ViewGroup with the soft keyboard so that custom content can take the
 * keyboard's place and the reverse. Callers report keyboard events through notifyKeyboardShown,
 * notifyKeyboardHidden and updateKeyboardHeight, and move content in and out with showPanel and
 * hidePanel. The panel is sized to the last height stored in KeyboardHeightHelper and slides by
 * animating translationY. Listeners get a start and an end event around each transition.
 * shouldKeepSoftInputMode decides whether the window switches to adjust-nothing while the panel is
 * up.
 */
package com.kakao.rocket.ui.controller.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Path
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.PathInterpolator
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kakao.rocket.log.Logger
import com.kakao.rocket.log.NonCrashMatrixLogException
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.SoftInputUtils

/**
 * Manages transitions between the keyboard panel and the soft keyboard.
 */
class KeyboardPanelController private constructor(
        private val activity: ComponentActivity,
        private val keyboardPanel: ViewGroup,
        private val softInputDelegate: SoftInputDelegate,
        private val keepSoftInputMode: Boolean
) : DefaultLifecycleObserver {

    companion object {
        /**
         * The path is piecewise linear from (0,0) to (1,1) with x always increasing, as
         * PathInterpolator requires. At x 0.2 the output is already 0.5, so half of the panel's
         * travel happens in the first fifth of the 300 ms.
         */
        private val PANEL_ANIM_INTERPOLATOR = PathInterpolator(Path().apply {
            moveTo(0.0f, 0.0f)
            lineTo(0.017626954f, 0.0028686523f)
            lineTo(0.033203125f, 0.011230469f)
            lineTo(0.047021486f, 0.024719238f)
            lineTo(0.059375f, 0.04296875f)
            lineTo(0.07055664f, 0.06561279f)
            lineTo(0.08085938f, 0.092285156f)
            lineTo(0.1f, 0.15625f)
            lineTo(0.119140625f, 0.2319336f)
            lineTo(0.140625f, 0.31640625f)
            lineTo(0.16679688f, 0.40673828f)
            lineTo(0.2f, 0.5f)
            lineTo(0.24257812f, 0.5932617f)
            lineTo(0.296875f, 0.68359375f)
            lineTo(0.32915038f, 0.7267456f)
            lineTo(0.36523438f, 0.7680664f)
            lineTo(0.40541992f, 0.80718994f)
            lineTo(0.45f, 0.84375f)
            lineTo(0.49926758f, 0.8773804f)
            lineTo(0.5535156f, 0.90771484f)
            lineTo(0.6130371f, 0.9343872f)
            lineTo(0.678125f, 0.95703125f)
            lineTo(0.74907225f, 0.97528076f)
            lineTo(0.8261719f, 0.98876953f)
            lineTo(0.9097168f, 0.99713135f)
            lineTo(1f, 1f)
        })

        /**
         * Wraps the EditText in BasicSoftInputDelegate. JvmOverloads gives Java callers a variant
         * without keepSoftInputMode, which then defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        @Suppress("unused")
        fun create(activity: ComponentActivity, keyboardPanel: ViewGroup, inputBox: EditText, keepSoftInputMode: Boolean = false): KeyboardPanelController {
            return create(activity, keyboardPanel, BasicSoftInputDelegate(inputBox), keepSoftInputMode)
        }

        @JvmStatic
        @JvmOverloads
        fun create(activity: ComponentActivity, keyboardPanel: ViewGroup, softInputDelegate: SoftInputDelegate, keepSoftInputMode: Boolean = false): KeyboardPanelController {
            return KeyboardPanelController(activity, keyboardPanel, softInputDelegate, keepSoftInputMode)
        }

        private const val PANEL_ANIM_DURATION = 300L

        @Suppress("UNUSED_PARAMETER")
        private fun isFloatingServiceRunning(): Boolean = false

        /**
         * Writes to the helper only when the new value differs from the raw stored one, and
         * returns true only then. For example, with 800 stored and 800 detected it returns false
         * and writes nothing.
         */
        private fun compareAndSet(heightHelper: KeyboardHeightHelper, keyboardHeight: Int): Boolean {
            return if (heightHelper.getRawKeyboardHeight() != keyboardHeight) {
                heightHelper.setKeyboardHeight(keyboardHeight)
                true
            } else {
                false
            }
        }

        /**
         * An activity without a window gets a non-crash exception logged and reported, and nothing
         * is changed. Otherwise resize is forced when the adjust part differs, with a warning when
         * the whole mode equals the unspecified state constant.
         */
        private fun ensureSoftInputModeAsAdjustResize(activity: Activity) {
            val window = activity.window
            if (window == null) {
                val e = NonCrashMatrixLogException("Activity is not visual: " + activity.javaClass)
                Logger.w(e)
                CrashReporter.report(e)
                return
            }
            if (SoftInputUtils.getSoftInputModeAdjustType(window) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                if (window.attributes.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    Logger.w("windowSoftInputMode is not specified!: %s", activity.javaClass)
                }
                SoftInputUtils.setModeAsAdjustResize(activity)
            }
        }
    }

    /**
     * Set true once showContent attaches content. hidePanel clears it as its slide begins, not
     * when the slide ends.
     */
    var isPanelShowing: Boolean = false
        private set
    /**
     * Written only by notifyKeyboardShown and notifyKeyboardHidden, so it reflects what callers
     * report rather than what was requested.
     */
    internal var isKeyboardShowing: Boolean = false

    /**
     * Holds the last accepted keyboard height, which is also the panel's layout height.
     */
    private val heightHelper: KeyboardHeightHelper = KeyboardHeightHelper.createWithDefaultValues(activity)

    private var contentViewChangeListener: OnContentViewChangeListener? = null
    private var inputBoxStateChangeListener: OnInputBoxStateChangeListener? = null
    /**
     * Every new animation, hidePanelInternal and adjustViewHeight cancel the previous animator
     * before doing anything else.
     */
    private var panelAnimator: ValueAnimator? = null

    /**
     * Whether [KeyboardPanelController] is in multi-window mode
     */
    var isInMultiWindowMode: Boolean = activity.isInMultiWindowMode
        set(value) {
            field = value
            onMultiWindowStateChanged()
        }

    /**
     * Receives each frame's value, from 0 for hidden to 1 for at rest, together with the current
     * keyboard height.
     */
    var panelTransitionListener: ((Float, Int) -> Unit)? = null

    /**
     * Fires after each panel show or hide finishes, both the animated and the immediate paths.
     */
    var onPanelStateChange: (() -> Unit)? = null

    init {
        if (!keepSoftInputMode) {
            ensureSoftInputModeAsAdjustResize(activity)
        }
        activity.lifecycle.addObserver(this)
    }

    /**
     * True only when the flag is set, the view is VISIBLE, and it is, by identity, a direct child
     * of the panel.
     */
    fun isPanelShowing(contentView: View): Boolean {
        if (!isPanelShowing || contentView.visibility != View.VISIBLE) {
            return false
        }
        keyboardPanel.children.forEach {
            if (it === contentView) {
                return true
            }
        }
        return false
    }

    fun isKeyboardShowing(): Boolean {
        return isKeyboardShowing
    }

    /**
     * Starts the input box start event through onKeyboardWillBeShown before the system reports the
     * keyboard.
     */
    fun showKeyboard() {
        if (isKeyboardShowing) {
            return
        }
        softInputDelegate.showSoftInput()
        onKeyboardWillBeShown()
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun showKeyboard(temporaryInputTarget: View) {
        if (isKeyboardShowing) {
            return
        }
        SoftInputUtils.showSoftInput(temporaryInputTarget)
        onKeyboardWillBeShown()
    }

    /**
     * With no keyboard up, the panel slides down. With the keyboard up, hidePanelInternal drops it
     * at once because the keyboard already fills that space.
     */
    fun hidePanel() {
        if (!isPanelShowing) {
            return
        }
        if (!isKeyboardShowing) {
            if (!keepSoftInputMode) {
                ensureSoftInputModeAsAdjustResize(activity)
            }
            // Cleared before the animation, so a showPanel during the slide treats the panel as
            // hidden and may re-show it.
            isPanelShowing = false
            inputBoxStateChangeListener?.onStartStateChanged(false)
            if (!activity.isFinishing) {
                contentViewChangeListener?.onContentViewChanged(null)
            }
            // Runs from 1 to 0, so translationY goes from 0 to keyboardHeight. With a height of
            // 900, a value of 0.5 gives a translation of 450.
            animatePanelTransition(1f, 0f) {
                // A panel shown again meanwhile keeps its new content.
                if (!isPanelShowing) {
                    keyboardPanel.visibility = View.GONE
                    keyboardPanel.removeAllViews()
                    keyboardPanel.translationY = 0f
                }
                onPanelStateChange?.invoke()

                inputBoxStateChangeListener?.onEndStateChanged(false)
            }
        } else {
            hidePanelInternal()
        }
    }

    fun notifyKeyboardShown() {
        if (isKeyboardShowing) {
            return
        }
        // If a panel was up, it is removed without animation. The start event fires only when
        // neither the panel nor onKeyboardWillBeShown already sent one, so each keyboard show
        // yields one start and one end.
        val panelWasShowing = isPanelShowing
        isKeyboardShowing = true
        if (panelWasShowing) {
            hidePanelInternal()
        }
        if (!panelWasShowing && !keyboardShowStartFired) { // The keyboard shown without calling `onKeyboardWillBeShown`
            inputBoxStateChangeListener?.onStartStateChanged(true)
        }
        inputBoxStateChangeListener?.onEndStateChanged(true)

        // Resets the flag so the next keyboard cycle can fire its own start event.
        keyboardShowStartFired = false
        contentViewChangeListener?.onContentViewChanged(null)
    }

    fun notifyKeyboardHidden() {
        if (!isKeyboardShowing) {
            return
        }
        // If the panel is showing, the keyboard went down because the panel replaced it, so no
        // "down" events are sent.
        isKeyboardShowing = false

        keyboardShowStartFired = false
        if (isPanelShowing) {
            return
        }
        inputBoxStateChangeListener?.onStartStateChanged(false)
        inputBoxStateChangeListener?.onEndStateChanged(false)
        if (activity.isFinishing) {
            return
        }
        contentViewChangeListener?.onContentViewChanged(null)
    }

    /**
     * Called when the soft keyboard is about to be shown.
     */
    fun onKeyboardWillBeShown() {
        // In keep mode the panel is removed before the keyboard arrives. Otherwise it stays until
        // notifyKeyboardShown. The flag keeps a repeated call from firing start twice.
        val panelWasShowing = isPanelShowing
        val shouldKeepSoftInputMode = shouldKeepSoftInputMode
        if (shouldKeepSoftInputMode && panelWasShowing) {
            hidePanelInternal()
        }
        if (!isKeyboardShowing && !isPanelShowing && !keyboardShowStartFired) {
            inputBoxStateChangeListener?.onStartStateChanged(true)
            keyboardShowStartFired = true
        }
    }

    /**
     * Uses the same stored value that sizes the panel.
     */
    fun getPanelHeight(): Int = keyboardHeight

    @Suppress("UNUSED_PARAMETER")
    fun updateKeyboardHeight(imeBottom: Int) {
        // Zero or negative values are ignored, so a closed keyboard does not overwrite the stored
        // height.
        if (imeBottom <= 0) {
            return
        }
        onKeyboardHeightDetected(imeBottom)
    }

    fun showPanel(contentView: View) {
        if (isPanelShowing(contentView)) {
            return
        }
        // Empties the panel first. In keep mode, the keyboard is hidden and the content is added
        // 100 ms later, and showContent rechecks state when it runs.
        keyboardPanel.removeAllViews()
        if (shouldKeepSoftInputMode) {
            softInputDelegate.hideSoftInput()
            keyboardPanel.postDelayed({ showContent(contentView) }, 100L)
        } else {
            showContent(contentView)
        }
    }

    fun setOnInputBoxStateChangeListener(inputBoxStateChangeListener: OnInputBoxStateChangeListener?) {
        this.inputBoxStateChangeListener = inputBoxStateChangeListener
    }

    fun setOnContentViewChangeListener(contentViewChangeListener: OnContentViewChangeListener?) {
        this.contentViewChangeListener = contentViewChangeListener
    }

    /**
     * Drops the listener references and unregisters, so no callbacks reach a destroyed activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        inputBoxStateChangeListener = null
        contentViewChangeListener = null
        onPanelStateChange = null
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        // A start event sent before pausing is not treated as still pending after the activity
        // returns.
        keyboardShowStartFired = false
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Hides with no animation and no input box events. It cancels any slide, restores
     * adjust-resize unless the mode is kept, and empties the panel.
     */
    private fun hidePanelInternal() {
        panelAnimator?.cancel()
        if (!keepSoftInputMode) {
            ensureSoftInputModeAsAdjustResize(activity)
        }
        keyboardPanel.visibility = View.GONE
        keyboardPanel.removeAllViews()
        isPanelShowing = false
        onPanelStateChange?.invoke()
    }

    /**
     * Resizes the panel to the new height. A zero height is reported but still applied.
     */
    private fun adjustViewHeight(keyboardHeight: Int) {
        panelAnimator?.cancel()

        val layoutParams = keyboardPanel.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = keyboardHeight
        keyboardPanel.layoutParams = layoutParams

        if (keyboardHeight == 0) {
            CrashReporter.report(NonCrashMatrixLogException("keyboard height is zero : $heightHelper"))
        }
    }

    /**
     * A frame value f gives translationY = keyboardHeight * (1 - f): 1 is at rest, and 0 is pushed
     * down by the full height. Android's cancel also calls onAnimationEnd, so onEnd runs when a
     * later animation cancels this one.
     */
    private fun animatePanelTransition(from: Float, to: Float, onEnd: (() -> Unit)? = null) {
        panelAnimator?.cancel()

        val panelShowAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = PANEL_ANIM_DURATION
            interpolator = PANEL_ANIM_INTERPOLATOR
            addUpdateListener {
                val fraction = it.animatedValue as Float
                keyboardPanel.translationY = keyboardHeight * (1f - fraction)
                panelTransitionListener?.invoke(fraction, keyboardHeight)
            }
            if (onEnd != null) {
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        onEnd.invoke()
                    }
                })
            }
        }
        panelShowAnimator.start()

        panelAnimator = panelShowAnimator
    }

    /**
     * True if the caller asked to keep the mode, the stored height is too small, or the app is in
     * multi-window. When true, the window is not switched to adjust-nothing and showPanel hides
     * the keyboard before adding content.
     */
    private val shouldKeepSoftInputMode: Boolean
        get() = keepSoftInputMode || heightHelper.isHeightTooSmall() || isInMultiWindowMode || isFloatingServiceRunning()

    /**
     * True from the start event fired in onKeyboardWillBeShown until notifyKeyboardShown,
     * notifyKeyboardHidden or onPause resets it.
     */
    private var keyboardShowStartFired: Boolean = false

    private fun onKeyboardHeightChanged() {
        // A hidden panel is not resized here. showContent applies the current height when it next
        // shows.
        if (isPanelShowing) {
            adjustViewHeight(keyboardHeight)
        }
    }

    private fun onKeyboardHeightDetected(keyboardHeight: Int) {
        // Heights the helper deems too small are discarded unless the app is in multi-window.
        if (isInMultiWindowMode || !heightHelper.isHeightTooSmall(keyboardHeight)) {
            if (compareAndSet(heightHelper, keyboardHeight)) {
                onKeyboardHeightChanged()
            }
        }
    }

    private fun onMultiWindowStateChanged() {
        onKeyboardHeightChanged()
    }

    private val keyboardHeight: Int
        get() = heightHelper.keyboardHeight

    private fun showContent(content: View) {
        // Rechecks state because this may run after the 100 ms delay in showPanel.
        if (isPanelShowing(content)) {
            return
        }
        if (!shouldReplaceContentWith(content)) {
            return
        }
        // Captured before any state changes. If the keyboard or another panel already filled the
        // space, new content appears in place; otherwise it slides up.
        val isKeyboardShowingOrTransition = isKeyboardShowing || isPanelShowing
        if (isKeyboardShowing) {
            softInputDelegate.hideSoftInput()
        }
        if (!shouldKeepSoftInputMode) {
            // Adjust-nothing keeps the window from resizing as the keyboard goes away and the
            // panel takes its place.
            SoftInputUtils.setModeAsAdjustNothing(activity)
        }
        keyboardPanel.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val panelLayoutParams = keyboardPanel.layoutParams as ViewGroup.LayoutParams
        panelLayoutParams.height = keyboardHeight
        keyboardPanel.layoutParams = panelLayoutParams
        isPanelShowing = true
        if (!isKeyboardShowingOrTransition) {
            keyboardPanel.translationY = keyboardHeight.toFloat()
            keyboardPanel.visibility = View.VISIBLE
            contentViewChangeListener?.onContentViewChanged(content)
            inputBoxStateChangeListener?.onStartStateChanged(true)
            // Starts at translationY = keyboardHeight and slides to 0. With a height of 900, it
            // moves from 900 to 0 over 300 ms.
            animatePanelTransition(0f, 1f) {
                onPanelStateChange?.invoke()

                inputBoxStateChangeListener?.onEndStateChanged(true)
            }
        } else {
            keyboardPanel.translationY = 0f
            keyboardPanel.visibility = View.VISIBLE

            onPanelStateChange?.invoke()
            contentViewChangeListener?.onContentViewChanged(content)
        }
    }

    /**
     * A detached view is accepted, and a view already in the panel is rejected. A view in another
     * ViewGroup is detached first; if that throws, it is logged and rejected. Other parents are
     * rejected.
     */
    private fun shouldReplaceContentWith(content: View): Boolean {
        val parent: ViewParent = content.parent ?: return true
        if (parent === keyboardPanel) {
            return false
        }
        return if (parent is ViewGroup) {
            try {
                parent.removeView(content)
                true
            } catch (e: Exception) {
                Logger.w(e)
                false
            }
        } else false
    }

    /**
     * Start fires when a transition begins and end when it finishes. isUp is true when the
     * keyboard or panel rises under the input box.
     */
    interface OnInputBoxStateChangeListener {
        fun onStartStateChanged(isUp: Boolean)
        fun onEndStateChanged(isUp: Boolean)
    }

    /**
     * Receives the content now in the panel, or null when the keyboard or nothing occupies that
     * space.
     */
    interface OnContentViewChangeListener {
        fun onContentViewChanged(contentView: View?)
    }
}
