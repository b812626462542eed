/*
 * Puts an activity window into edge-to-edge mode and keeps its content clear of the system bars.
 * The content view is padded from inset callbacks, and plain tagged views added to the decor view
 * serve as colored scrims behind the status and navigation bars. applyEdgeToEdgeWithInsetsHandling
 * is the entry point: its decor view listener adds the scrims, and its content view listener
 * computes the padding. The helpers find, create and remove scrims only through the two tag
 * strings. Below API 35 in multi-window mode, listeners and scrims are removed instead; a later
 * call with recoverFromMultiWindow reinstalls them.
 */
package com.kakao.rocket.core.edgetoedge

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/*
 * 시스템 바 인셋 처리 로직을 모듈 레벨 유틸 함수로 공유한다.
 * 모듈 액티비티는 [EdgeToEdgeInterop] 인터페이스를 구현하여 액티비티 `onCreate()` 시점에 함수를 호출함으로써 이 로직을 재사용한다.
 *
 * 각 액티비티 별로 화면 구성이 다르기 때문에 `edgeToEdgeInteropConfig` 값을 이용해 커스텀 구성을 적용할 수 있다.
 */

/**
 * 내비게이션 바 높이만큼의 scrim View를 DecorView 하단에 추가한다. 같은 태그의 기존 scrim은 제거한다.
 *
 * `<Activity>.window.addNavigationBarScrim(navigationBarHeight)`
 *
 * @param navigationBarHeight Navigation bar 크기
 */
public fun Window.addNavigationBarScrim(navigationBarHeight: Int) {
    // The cast throws ClassCastException if the decor view is not a FrameLayout.
    val decorView = this.decorView as FrameLayout

    // Create navigation bar scrim
    val navBarScrim = context.createScrimView(
        NavigationBarScrimTag,
        navigationBarHeight,
        Gravity.BOTTOM,
        DefaultConfig.navigationBarColor,
    )

    // Removing any scrim with the same tag before adding keeps repeated calls from stacking
    // navigation scrims.
    decorView.findViewWithTag<View>(NavigationBarScrimTag)
        ?.let { decorView.removeView(it) }

    decorView.addView(navBarScrim)
}

private fun View.applyContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
    // Calls setPadding only when at least one side differs, since the content listener runs on
    // every insets dispatch.
    if (paddingLeft == left && paddingTop == top && paddingRight == right && paddingBottom == bottom) return
    setPadding(left, top, right, bottom)
}

/** 전체 화면으로 화면의 콘텐츠와 시스템 바를 Edge-to-Edge 적용하고, 시스템 바 인셋을 처리한다. */
public fun ComponentActivity.applyEdgeToEdgeWithInsetsHandling(
    config: EdgeToEdgeInteropConfig,
    recoverFromMultiWindow: Boolean = false,
) {
    val decorView = window.decorView as FrameLayout
    val contentView = findViewById<FrameLayout>(android.R.id.content)

    // API 35 미만의 멀티 윈도우 모드에서는 인셋 처리를 해제하고 패딩을 초기화한다.
    if (isInMultiWindowMode && Build.VERSION.SDK_INT < 35) {
        // Clearing both listeners stops later dispatches from re-adding scrims or padding until
        // this function runs again outside multi-window.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        ViewCompat.setOnApplyWindowInsetsListener(contentView, null)
        decorView.removeSystemBarScrims()

        contentView.applyContentPadding(0, 0, 0, 0)
        return
    }

    enableEdgeToEdge(config.statusBarStyle, config.navigationBarStyle)

    // Turns off the system contrast scrim so the navigation bar shows the color from the
    // configured style and scrim view.
    window.isNavigationBarContrastEnforced = false

    WindowInsetsControllerCompat(window, decorView)
        .isAppearanceLightStatusBars = config.isAppearanceLightStatusBars


    ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
        updateSystemBarScrims(decorView, insets, config)
        // Returns the insets unchanged so the content view still receives them.
        insets
    }

    ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        // When the IME is hidden, for example after the keyboard is dismissed with back, the
        // focused view loses focus.
        if (
            config.shouldHandleKeyboardAndFocus &&
            !insets.isVisible(WindowInsetsCompat.Type.ime())
        ) {
            currentFocus?.clearFocus()
        }

        // With a 48 px bar and an 800 px IME, the bottom padding is 800; if the window is
        // unfocused and the flag is set, it is 48.
        val bottomPadding =
            if (config.shouldIgnoreImeWhenWindowUnfocused && !hasWindowFocus()) {
                systemBarInsets.bottom
            } else {
                maxOf(systemBarInsets.bottom, imeInsets.bottom)
            }

        contentView.applyContentPadding(
            left = systemBarInsets.left,
            top = systemBarInsets.top,
            right = systemBarInsets.right,
            bottom = bottomPadding,
        )


        // CONSUMED stops the content view's children from receiving these insets.
        if (config.shouldConsumeInsetsAfterHandling) WindowInsetsCompat.CONSUMED else insets
    }

    // A focus change does not dispatch insets, so a request reruns the content listener to
    // re-check hasWindowFocus.
    if (config.shouldIgnoreImeWhenWindowUnfocused) {
        decorView.viewTreeObserver
            .addOnWindowFocusChangeListener {
                ViewCompat.requestApplyInsets(contentView)
            }
    }

    if (recoverFromMultiWindow) {
        // Posted so the margin reset and the new inset request run on a later main-thread turn,
        // after this call returns.
        decorView.post {
            decorView.resetCaptionBarOffset()
            ViewCompat.requestApplyInsets(decorView)
        }
    }
}

/**
 * Height is in pixels, and the FrameLayout params with gravity pin the view to the top or bottom
 * edge of the decor view.
 */
private fun Context.createScrimView(tag: String, height: Int, gravity: Int, color: Int): View {
    return View(this)
        .apply {
            setTag(tag)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
                .also {
                    it.gravity = gravity
                }

            setBackgroundColor(color)
        }
}

private fun FrameLayout.removeSystemBarScrims() {
    findViewWithTag<View?>(StatusBarScrimTag)
        ?.also { removeView(it) }
    findViewWithTag<View?>(NavigationBarScrimTag)
        ?.also { removeView(it) }
}

/**
 * Zeroes positive top margins on non-scrim decor children and reassigns the params so the change
 * takes effect.
 */
private fun FrameLayout.resetCaptionBarOffset() {
    for (index in 0..<childCount) {
        val child = getChildAt(index)
        if (child.tag == StatusBarScrimTag || child.tag == NavigationBarScrimTag) continue
        val layoutParams = (child.layoutParams as? FrameLayout.LayoutParams) ?: continue
        if (layoutParams.topMargin > 0) {
            layoutParams.topMargin = 0
            child.layoutParams = layoutParams
        }
    }
}

private fun ComponentActivity.updateSystemBarScrims(
    decorView: FrameLayout,
    insets: WindowInsetsCompat,
    config: EdgeToEdgeInteropConfig,
) {
    val statusBarScrim = decorView.findViewWithTag<View?>(StatusBarScrimTag)
    val navBarScrim = decorView.findViewWithTag<View?>(NavigationBarScrimTag)

    // Once both scrims exist, later dispatches return here, so scrim heights stay those of the
    // first dispatch.
    if (statusBarScrim != null && navBarScrim != null) return

    val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
    val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

    val statusBarScrimView =
        createScrimView(
            StatusBarScrimTag,
            statusBarInsets.top,
            Gravity.TOP,
            config.statusBarColor,
        )

    val navBarScrimView =
        createScrimView(
            NavigationBarScrimTag,
            navInsets.bottom,
            Gravity.BOTTOM,
            config.navigationBarColor,
        )

    decorView.addView(statusBarScrimView)
    decorView.addView(navBarScrimView)
}

private const val StatusBarScrimTag = "statusBarScrim"
private const val NavigationBarScrimTag = "navigationBarScrim"
