/*
 * Turns raw touches on the attached touch view into dragging, pinch scaling and snap-zone haptics
 * for a floating window whose geometry lives in FloatingViewControl. The touch listener first
 * reports every event to the Listener, then feeds the scale detector and, unless a pinch is
 * running, the gesture detector. A scroll turns the finger position into a window origin, vibrates
 * on entering the snap zone and asks the control to move. A pinch resizes the window through the
 * control and gives both attached views the same size. The dismiss flag of the latest scroll waits
 * until ACTION_UP hands it to the Listener.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.content.ContextCompat

/**
 * 터치/드래그/스케일 제스처 + 스냅존 햅틱 연동.
 */
internal class FloatingGestureMediator(
    private val control: FloatingViewControl,
    private val listener: Listener,
) {
    /**
     * Set by attach and cleared by detach; while it is null, resizeContent does nothing.
     */
    private var views: AttachedViews? = null

    /**
     * Both detectors are rebuilt on every attach and dropped in detach, so touches after detach
     * reach neither of them.
     */
    private var gestureDetector: GestureDetector? = null
    private var scaleGestureDetector: ScaleGestureDetector? = null
    /**
     * The vibrator and the permission flag are resolved in attach, and detach leaves them as they
     * are.
     */
    private var vibrator: Vibrator? = null
    private var hasVibratePermission = false
    /**
     * True while the last scroll ended inside the snap zone, so the haptic fires only when the
     * window crosses from outside to inside. ACTION_UP and ACTION_CANCEL reset it, so each new
     * drag starts fresh.
     */
    private var isInSnapZone = false
    /** 마지막 스크롤 결과의 dismiss 필요 여부 — ACTION_UP 시 리스너로 전달 */
    private var lastNeedDismissing = false

    /**
     * These callbacks run before either detector sees the event, so they observe every event,
     * including the ones that go on to drive a scroll or a scale.
     */
    interface Listener {
        fun onScrolled(needDismissing: Boolean)
        fun onActionDown(event: MotionEvent)
        fun onActionMove(event: MotionEvent)
        fun onActionUp(event: MotionEvent, needDismissing: Boolean)
        fun onActionCancel(event: MotionEvent)
        fun onAnyTouch(event: MotionEvent)
    }

    /** 스냅존 진입 여부 확인 */
    private fun isPositionInSnapZone(x: Int, y: Int): Boolean {
        // Each window edge is tested against a band of snapZonePx from the screen edge, and the
        // bottom limit is also raised by the status bar height. Example: with snapZonePx 40,
        // deviceWidth 1080, prevWidth 400 and x 700, the right edge reaches 1100, which is more
        // than 1040, so the window is in the zone.
        return x < control.snapZonePx ||
            x + control.prevWidth > control.deviceWidth - control.snapZonePx ||
            y < control.snapZonePx ||
            y + control.prevHeight > control.deviceHeight - control.statusBarHeight - control.snapZonePx
    }

    /**  스케일 시 컨텐츠 크기 조정 */
    private fun resizeContent(width: Int, height: Int) {
        // Both views get the same size. A view whose layoutParams is null skips the assignment but
        // still gets requestLayout.
        views?.touch?.let { t ->
            t.layoutParams?.apply { this.width = width; this.height = height }
            t.requestLayout()
        }
        views?.player?.let { p ->
            p.layoutParams?.apply { this.width = width; this.height = height }
            p.requestLayout()
        }
    }

    /** 스냅존 진입 시 짧은 진동 (VIBRATE 권한이 있을 때만 — SecurityException은 무시). */
    @SuppressLint("MissingPermission")
    private fun triggerSnapHaptic() {
        // The permission was read in attach, and without it the call is skipped instead of relying
        // on the catch.
        if (!hasVibratePermission) return
        try {
            // Requests an 8 ms one-shot at the default amplitude; VibrationEffect requires API 26
            // or later.
            vibrator?.vibrate(VibrationEffect.createOneShot(8L, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: SecurityException) {
        }
    }

    /**
     * The views are stored before the null check, so a null touch view leaves views set but
     * installs no detectors and no touch listener.
     */
    fun attach(views: AttachedViews) {
        this.views = views
        val touch = views.touch ?: return
        val appCtx = touch.context.applicationContext
        vibrator = appCtx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        hasVibratePermission = ContextCompat.checkSelfPermission(
            appCtx, Manifest.permission.VIBRATE
        ) == PackageManager.PERMISSION_GRANTED
        gestureDetector = GestureDetector(appCtx, simpleOnGestureListener)
        scaleGestureDetector = ScaleGestureDetector(appCtx, simpleScaleGestureListener)
        touch.setOnTouchListener(viewTouchListener)
    }

    fun detach() {
        // The listener is removed while views is still set, so the old touch view stops calling
        // into this mediator.
        views?.touch?.setOnTouchListener(null)
        views = null
        gestureDetector = null
        scaleGestureDetector = null
    }

    private val viewTouchListener = View.OnTouchListener { v, event ->
        v.performClick()
        // A null event is reported as consumed and reaches neither the Listener nor the detectors.
        if (event == null) return@OnTouchListener true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener.onActionDown(event)
            }
            MotionEvent.ACTION_UP -> {
                // The pending dismiss flag is delivered once on UP and then cleared, so the next
                // gesture starts from false.
                isInSnapZone = false
                listener.onActionUp(event, lastNeedDismissing)
                lastNeedDismissing = false
            }
            MotionEvent.ACTION_MOVE -> {
                listener.onActionMove(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                isInSnapZone = false
                // CANCEL clears the flag without delivering it, so a cancelled drag never reports
                // a dismissal.
                lastNeedDismissing = false
                listener.onActionCancel(event)
            }
            else -> Unit
        }
        listener.onAnyTouch(event)

        // 스케일 제스처 검출기와 일반 제스처 검출기를 모두 실행하여 핀치/탭 구분
        val scaleConsumed = scaleGestureDetector?.onTouchEvent(event) ?: false
        // While control.isScaling is true, the gesture detector gets no events, so a pinch cannot
        // also drag the window through onScroll.
        val gestureConsumed = if (!control.isScaling) {
            gestureDetector?.onTouchEvent(event) ?: false
        } else {
            false
        }
        return@OnTouchListener scaleConsumed || gestureConsumed
    }

    private val simpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Scrolls that arrive during a pinch are ignored, and so is a scroll without a
            // recorded down event.
            if (control.isScaling) return false
            if (e1 == null) return false

            // e1.x is the finger's offset inside the touch view at the down event, so subtracting
            // it keeps the grab point under the finger. Example: a grab 100 px from the view's
            // left with the finger at rawX 600 gives newX 500. The status bar height is then taken
            // off newY.
            val newX = (e2.rawX - e1.x).toInt()
            val rawY = (e2.rawY - e1.y).toInt()
            val newY = rawY - control.statusBarHeight

            val inSnapZone = isPositionInSnapZone(newX, newY)
            // The haptic fires only on the outside-to-inside transition, not on every scroll
            // inside the zone.
            if (inSnapZone && !isInSnapZone) {
                triggerSnapHaptic()
            }
            isInSnapZone = inSnapZone

            val result = control.applyScroll(newX, newY)
            // Every scroll overwrites this flag, so ACTION_UP delivers the value from the last
            // scroll before release.
            lastNeedDismissing = result.needDismissing
            listener.onScrolled(result.needDismissing)
            return true
        }
    }

    private val simpleScaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The detector's factor is relative to the current pinch, so it is multiplied into the
            // stored scale. Example: prevScaleFactor 1.2 times scaleFactor 1.1 gives 1.32.
            val nextScale = control.prevScaleFactor * detector.scaleFactor
            // The cap is 1.5 when aspectRatio is below 1 and 2 otherwise; 1f is passed right after
            // it.
            val maxScaleFactor = if (control.aspectRatio < 1f)
                1.5f
            else 2f

            val scaledResult = computeScaleResult(
                control.viewWidth, control.viewHeight,
                nextScale, maxScaleFactor,
                1f,
                control.prevWidth, control.prevHeight,
                control.prevX, control.prevY,
                control.deviceWidth, control.deviceHeight,
                control.statusBarHeight
            )
            // The control stores the result first, then both views are resized to its prevWidth
            // and prevHeight so the content matches the window.
            control.applyScale(scaledResult)
            resizeContent(scaledResult.prevWidth, scaledResult.prevHeight)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // isScaling is set before any resizing, so the touch listener stops feeding the
            // gesture detector for the rest of the pinch.
            control.isScaling = true
            val deviceWidthOnAny = Math.max(control.deviceWidth, control.deviceHeight)
            val deviceHeightOnAny = Math.min(control.deviceWidth, control.deviceHeight)

            // The square uses the longer device side when lastOrientation is portrait and the
            // shorter side otherwise. Example: a 1080x2340 device in portrait gives 2340x2340 at
            // the current prevX and prevY.
            val maxWidthOrHeightOnOrientation = if (control.lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                deviceWidthOnAny
            } else deviceHeightOnAny

            control.moveAndResize(
                control.prevX, control.prevY,
                maxWidthOrHeightOnOrientation,
                maxWidthOrHeightOnOrientation
            )
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // The views are resized after applyScaleEnd, using the prevWidth and prevHeight that
            // call leaves on the control.
            control.applyScaleEnd()
            resizeContent(control.prevWidth, control.prevHeight)
        }
    }
}
