/*
 * Base dialog fragment for full-window sheets driven by a MotionLayout that subclasses provide,
 * together with the sheet and dismiss views. In onViewCreated it copies the parent's system UI
 * visibility, picks the transition from the gravity argument, colors the sheet from the
 * transparency argument, and pads the sheet around display cutouts. A transition listener finishes
 * slow drags toward their target. It dismisses the dialog once a collapse scene completes. Any
 * configuration change dismisses the sheet.
 */
package com.kakao.tv.sis.sheet.base

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kakao.tv.sis.R
import kotlin.math.abs

/**
 * basic setting sheet dialog
 *
 *
 * */
internal abstract class BaseSheetDialogFragment : DialogFragment() {
    /**
     * When this returns null, the background color and cutout padding steps are skipped.
     */
    protected abstract fun getViewSheet(): View?
    protected abstract fun getViewDismiss(): View
    protected abstract fun getMotionLayout(): MotionLayout
    /**
     * Runs only after a click on the dismiss view, after dismiss(). It does not run when a
     * collapse transition or a configuration change closes the sheet.
     */
    protected abstract fun onClosed()

    /**
     * BOTTOM is used only when there is no arguments bundle at all. A bundle without the key
     * yields 0, which matches neither END nor BOTTOM in initMotionLayoutGravity.
     */
    protected val gravity: Int
        get() = arguments?.getInt(KEY_GRAVITY) ?: Gravity.BOTTOM

    /**
     * A missing key or missing bundle both give false, the opaque color.
     */
    protected val sheetTransparent: Boolean
        get() = arguments?.getBoolean(KEY_SHEET_TRANSPARENT) ?: false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Allowing state loss lets the dismissal go through even after state was saved, so the
        // sheet does not survive rotation.
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.SisDialog)

    override fun onStart() {
        super.onStart()
        // Sets full-window size once the window exists at start.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // If the dialog does not exist yet, the copy is skipped here; onViewCreated repeats it.
        copySystemVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // copySystemVisibility clears FLAG_NOT_FOCUSABLE, and the next step sets it again. As a
        // result, the window stays non-focusable after this method.
        copySystemVisibility()

        dialog?.window?.let {
            it.setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE)
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
        }

        // Chooses the end or bottom transition before any drag can start.
        initMotionLayoutGravity()

        getMotionLayout().addTransitionListener(object : MotionLayout.TransitionListener {
            // 속도가 느린 경우만 예외처리 한다.
            private var forceTransition = false
            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
                val velocity: Float = this@BaseSheetDialogFragment.getMotionLayout().velocity
                val targetPosition: Float = this@BaseSheetDialogFragment.getMotionLayout().targetPosition

                // Example: velocity 0.8 with target 1.0 calls transitionToEnd once. Velocity -2.0,
                // or a target between 0 and 1, forces nothing.
                if (!forceTransition && abs(velocity) < 1.5f
                    && (targetPosition == 1.0f || targetPosition == 0.0f)
                ) {
                    forceTransition = true
                    if (targetPosition == 1.0f) {
                        this@BaseSheetDialogFragment.getMotionLayout().transitionToEnd()
                    } else {
                        this@BaseSheetDialogFragment.getMotionLayout().transitionToStart()
                    }
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Reaching either collapse scene dismisses the sheet without calling onClosed.
                if (currentId == R.id.scene_bottom_collapse || currentId == R.id.scene_end_collapse) {
                    this@BaseSheetDialogFragment.dismiss()
                }
                forceTransition = false
            }
        })

        getViewSheet()?.let { sheet ->
            sheet.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (sheetTransparent) com.kakao.tv.player.R.color.ktv_setting_sheet_transparent else com.kakao.tv.player.R.color.ktv_setting_sheet
                )
            )
        }

        getViewDismiss().setOnClickListener {
            dismiss()

            onClosed()
        }

        // A right cutout gets right padding, otherwise a bottom cutout gets bottom padding, both
        // sized by the controller content padding. Any other cutout clears the padding. Without a
        // cutout, padding is left unchanged.
        getViewSheet()?.let { sheet ->
            ViewCompat.setOnApplyWindowInsetsListener(sheet) { _, insets ->
                insets.displayCutout?.let { displayCutout ->
                    val safeRightMargin =
                        resources.getDimensionPixelOffset(com.kakao.tv.player.R.dimen.ktv_controller_contents_padding)
                    // set safe padding for right, bottom
                    if (displayCutout.safeInsetRight != 0) {
                        sheet.setPadding(0, 0, safeRightMargin, 0)
                    } else if (displayCutout.safeInsetBottom != 0) {
                        sheet.setPadding(0, 0, 0, safeRightMargin)
                    } else {
                        sheet.setPadding(0, 0, 0, 0)
                    }

                    // The MotionLayout is re-laid out so the new sheet padding takes effect.
                    getMotionLayout().invalidate()
                    getMotionLayout().requestLayout()
                }

                // Insets are returned unchanged.
                insets
            }
        }
    }

    /**
     * Not called within this class. It runs only when isEdgeScreen is true, which already implies
     * API 35 or higher. It replaces all root padding with a bottom padding equal to the system bar
     * inset.
     */
    fun onApplyWindowInset(root: View) {
        if (isEdgeScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = activity?.windowManager
                ?.currentWindowMetrics?.windowInsets
                ?.getInsets(WindowInsetsCompat.Type.systemBars())

            insets?.let { root.setPadding(0, 0, 0, insets.bottom) }
        }
    }

    /**
     * For any other gravity, the MotionLayout keeps the transition defined in its layout.
     */
    private fun initMotionLayoutGravity() {
        when (gravity) {
            Gravity.END -> getMotionLayout().setTransition(R.id.transition_end)
            Gravity.BOTTOM -> getMotionLayout().setTransition(R.id.transition_bottom)
            else -> {
            }
        }
    }

    /**
     * android_15(SDK 35) 환경 대응 상태바와 하단바가 포함된 풀스크린 환경을 의미함
     * */
    private fun isEdgeScreen(): Boolean {
        // On API 35 or higher, true when the window is no taller than the display metrics height.
        // For example, 2400 against 2400 gives true. If both heights are unknown, 0 <= 0 also
        // gives true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val deviceHeight = this.context?.resources?.displayMetrics?.heightPixels ?: 0
            val windowHeight = dialog?.window?.windowManager?.currentWindowMetrics?.bounds?.height() ?: 0
            windowHeight <= deviceHeight
        } else {
            false
        }
    }

    /**
     * Copies the parent fragment view's systemUiVisibility to the dialog decor view, if both
     * exist. It always clears FLAG_NOT_FOCUSABLE afterwards.
     */
    private fun copySystemVisibility() {
        (parentFragment?.view?.systemUiVisibility)?.let {
            dialog?.window?.decorView?.systemUiVisibility = it
        }

        dialog?.window?.clearFlags(FLAG_NOT_FOCUSABLE)
    }

    companion object {
        /**
         * Argument keys read by the gravity and sheetTransparent properties.
         */
        const val KEY_GRAVITY = "gravity"
        const val KEY_SHEET_TRANSPARENT = "sheetTransparent"
    }
}
