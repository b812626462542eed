package com.kakao.rocket.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.kakao.rocket.R
import com.kakao.rocket.ui.layout.ChatRoomLayout

/**
 * Enables edge-to-edge with transparent system bars and uses the WindowInsets APIs to reposition
 * the chat room's toolbar, input bars and navigation drawer.
 */
object ChatRoomEdgeToEdge {

    /**
     * The listener and the animation callback share this flag, which stops the listener from
     * overriding per-frame IME positions.
     */
    private class ImeAnimationState {
        @Volatile
        var imeAnimationInProgress = false
    }

    fun install(activity: Activity, layout: ChatRoomLayout) {
        if (activity is ComponentActivity) {
            val transparent = android.graphics.Color.TRANSPARENT
            activity.enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(transparent, transparent),
                navigationBarStyle = SystemBarStyle.auto(transparent, transparent)
            )
        }

        val window = activity.window
        // Otherwise the system may draw a translucent scrim behind the transparent navigation bar.
        window.isNavigationBarContrastEnforced = false

        // Without these three views there is nothing to lay out, so insets are never handled. The
        // search bar and drawer are optional.
        val root = layout.view.findViewById<View>(R.id.chat_room_main) ?: return
        val toolbar = layout.view.findViewById<View>(R.id.toolbar) ?: return
        // Read once, before applyInsets changes the height, so the status inset is never added
        // twice.
        val toolbarMinHeight = toolbar.minimumHeight
        val inputBar = layout.view.findViewById<View>(R.id.input_window_layout) ?: return
        val searchBar = layout.view.findViewById<View>(R.id.input_search_layout)
        val drawer = layout.view.findViewById<View>(R.id.setting_drawer_navi)

        val state = ImeAnimationState()

        // Store base margins for consistent padding calculation
        val inputBarBaseMarginBottom = (inputBar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        // Base margins are read once so repeated applyInsets calls don't stack the inset onto
        // margins they already grew.
        val searchBarBaseMarginBottom = (searchBar?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        var panelOffset = 0

        fun applyInsets(insets: WindowInsetsCompat) {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val status = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            )

            // Keep the root container non-padded.
            root.setPadding(root.paddingLeft, 0, root.paddingRight, 0)

            // Toolbar: include status bar inset in the toolbar height (prevents overlap).
            run {
                val lp = toolbar.layoutParams
                // Example: minHeight 56px and status top 24px give height 80px with 24px top
                // padding.
                lp.height = toolbarMinHeight + status.top
                toolbar.layoutParams = lp
                toolbar.setPadding(toolbar.paddingLeft, status.top, toolbar.paddingRight, toolbar.paddingBottom)
            }

            // Consider all sources that might push the input bar up:
            // 1. Navigation bar (systemBars bottom)
            // 2. IME keyboard
            // 3. Panel offset
            val bottomPadding = maxOf(systemBars.bottom, ime.bottom, panelOffset)

            // Input bar: always apply bottom padding by adjusting margin
            inputBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The largest source wins rather than their sum. With a nav bar of 48, an IME of
                // 800 and no panel, the margin grows by 800, because the IME inset already spans
                // the nav bar area.
                bottomMargin = inputBarBaseMarginBottom + bottomPadding
            }

            // Search bar: same treatment
            searchBar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = searchBarBaseMarginBottom + bottomPadding
            }

            // Drawer: status bar inset on the top padding, nav bar inset on the bottom padding.
            if (drawer != null) {
                drawer.setPadding(drawer.paddingLeft, status.top, drawer.paddingRight, systemBars.bottom)
            }
        }

        // Export IME visibility so other layers can decide scroll/pin behavior.
        fun dispatchImeVisibility(insets: WindowInsetsCompat) {
            layout.notifyImeVisibility(insets.isVisible(WindowInsetsCompat.Type.ime()))
        }

        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            if (!state.imeAnimationInProgress) {
                applyInsets(insets)
                dispatchImeVisibility(insets)
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        // Smooth IME animation handling (via WindowInsetsAnimationCompat).
        ViewCompat.setWindowInsetsAnimationCallback(
            root,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                // DISPATCH_MODE_STOP keeps child views from receiving these animation callbacks.
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    // Only IME animations block the listener; system bar animations still pass
                    // through it.
                    if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                        state.imeAnimationInProgress = true
                    }
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    // IME visibility is dispatched only once the animation ends, not on every
                    // frame.
                    applyInsets(insets)
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
                        state.imeAnimationInProgress = false
                        // Apply the final insets state after animation ends.
                        val finalInsets = ViewCompat.getRootWindowInsets(root)
                        // Root insets are null while the view is detached, and then nothing is
                        // applied.
                        if (finalInsets != null) {
                            applyInsets(finalInsets)
                            dispatchImeVisibility(finalInsets)

                            // After the IME animation settles, persist the measured keyboard height.
                            val imeBottom = finalInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                            // A zero bottom means the keyboard is hidden, so the last stored
                            // height is kept.
                            if (imeBottom > 0) {
                                layout.updateKeyboardHeightFromIme(imeBottom)
                            }
                        }
                    }
                }
            }
        )

        // Panel layout changes can affect available space.
        layout.setPanelStateChangeListener {
            panelOffset = if (layout.isPanelShowing()) layout.panelHeight else 0
            // Re-apply insets to update padding based on new panel state.
            val insets = ViewCompat.getRootWindowInsets(root)
            if (insets != null) applyInsets(insets)
        }

        // Real-time panel transition to keep the input bar aligned.
        layout.setPanelTransitionListener { fraction, height ->
            panelOffset = (height * fraction).toInt()
            // Example: height 300 at fraction 0.5 gives an offset of 150. toInt truncates
            // fractions.
            val insets = ViewCompat.getRootWindowInsets(root)
            if (insets != null) applyInsets(insets)
        }

    }
}
