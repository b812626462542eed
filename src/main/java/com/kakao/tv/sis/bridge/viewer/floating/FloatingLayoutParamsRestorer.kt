/*
 * Writes the floating window's LayoutParams position in two cases. When there is no valid
 * persisted position, it places the window at a configured corner. On an orientation change, it
 * carries the window's relative position across. Relative positions are kept per orientation as
 * fractions of the movable range, and later resolves reuse them until resetPercentXY clears them.
 * Both public methods set params.x and params.y directly and also return them as XY.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.content.res.Configuration
import android.graphics.PointF
import android.view.WindowManager
import com.kakao.tv.sis.KakaoTVSis
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * percent 리솔브 + 초기/영속 위치 복원.
 */
internal class FloatingLayoutParamsRestorer(
    private val metrics: DisplayMetricsCalculator,
    private val options: KakaoTVSis.Options,
    private val positionProvider: () -> Int,
) {
    // 방향별로 저장된 퍼센트 값 (-1 = 미설정)
    private val landscapePercent = PointF(-1f, -1f)
    /**
     * Written only while it is still negative, so a stored fraction stays fixed until
     * resetPercentXY.
     */
    private val portraitPercent = PointF(-1f, -1f)

    // positionProvider()가 -1이 아닌 값을 반환하면 그 값을, -1이면 options.floatingViewerPosition을 사용한다.
    private fun getFloatingViewerPosition(): Int {
        // A value of -1 from the provider means no override; any other value wins, even one
        // outside 0 to 3.
        positionProvider().let { if (it != -1) return it }
        return options.floatingViewerPosition
    }

    // persisted 값이 유효하지 않을 때 기본 위치 적용
    fun applyDefaultIfPersistedInvalid(
        params: WindowManager.LayoutParams,
        persisted: FloatingPersistedState,
        aspectRatio: Float,
        viewWidth: Int,
        viewHeight: Int,
        lastOrientation: Int
    ): XY? {
        // The persisted position is kept only when both coordinates were set and its aspect ratio
        // is within 0.01 of the current one. A null return means params were not touched.
        if (persisted.x != -1 && persisted.y != -1 &&
            abs(aspectRatio - persisted.videoAspectRatio) < ASPECT_RATIO_EPSILON
        ) {
            return null  // 저장된 값이 유효
        }

        val displayRect = metrics.displayRect(lastOrientation)
        // viewerPosition에 따라 팝업 플레이어 위치 설정
        when (getFloatingViewerPosition()) {
            // 좌상단
            0 -> {
                params.x = displayRect.left + metrics.marginLeft
                params.y = displayRect.top + metrics.marginTop
            }
            // 우상단
            1 -> {
                // Example: displayRect.right 1080, marginRight 24 and viewWidth 400 give x 656.
                params.x = displayRect.right - metrics.marginRight - viewWidth
                params.y = displayRect.top + metrics.marginTop
            }
            // 우하단
            2 -> {
                params.x = displayRect.right - metrics.marginRight - viewWidth
                // The bottom corners also subtract statusBarHeight from y.
                params.y = displayRect.bottom - metrics.marginBottom - viewHeight - metrics.statusBarHeight
            }
            // 좌하단
            3 -> {
                params.x = displayRect.left + metrics.marginLeft
                params.y = displayRect.bottom - metrics.marginBottom - viewHeight - metrics.statusBarHeight
            }
        }
        // For a position outside 0 to 3, no branch runs, and the current params.x and params.y are
        // returned unchanged.
        return XY(params.x, params.y)
    }

    fun resetPercentXY() {
        // These go back to -1 so that the next resolveInDeviceMetrics recomputes the fractions
        // from prevX and prevY.
        landscapePercent.x = -1f
        landscapePercent.y = -1f
        portraitPercent.x = -1f
        portraitPercent.y = -1f
    }

    // 방향 전환 시 저장된 퍼센트 값을 기반으로 현재 디바이스 크기에 맞는 위치 계산
    fun resolveInDeviceMetrics(
        params: WindowManager.LayoutParams,
        viewWidth: Int,
        viewHeight: Int,
        prevScaleFactor: Float,
        prevX: Int,
        prevY: Int,
        lastOrientation: Int
    ): XY {
        val statusBarHeight = metrics.statusBarHeight
        // Works on the scaled size, for example 400 times 1.5 gives 600.
        val regulatedWidth = (viewWidth * prevScaleFactor).roundToInt()
        val regulatedHeight = (viewHeight * prevScaleFactor).roundToInt()
        val deviceWidth = metrics.deviceWidth(lastOrientation)
        val deviceHeight = metrics.deviceHeight(lastOrientation)

        // 0이면 여백 적용, 1이면 화면보다 커서 여백 미적용
        val baseMargin = if (regulatedWidth < deviceWidth && regulatedHeight < deviceHeight) 0 else 1
        // 이전 방향 기준의 이동 가능 범위 (가로/세로가 뒤바뀐 상태)
        val maxX = deviceHeight - statusBarHeight - regulatedWidth
        val minX = 0
        // The vertical margins come off the range only when the window fits within the device in
        // both directions.
        val maxY = deviceWidth - regulatedHeight - (if (baseMargin == 0) metrics.marginTop + metrics.marginBottom else 0)
        val minY = 0
        // 현재 방향 기준의 이동 가능 범위
        val resolvedMaxX = deviceWidth - regulatedWidth
        val resolvedMaxY = deviceHeight - statusBarHeight - regulatedHeight -
            (if (baseMargin == 0) metrics.marginTop + metrics.marginBottom else 0)

        // 방향별 퍼센트 저장 및 복원
        val resolvePercent = when (lastOrientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (landscapePercent.x < 0f) {
                    // Example: landscape with deviceWidth 2340, deviceHeight 1080, statusBarHeight
                    // 60 and regulatedWidth 400 gives maxX 620. A prevX of 310 then gives 0.5, and
                    // resolvedMaxX 1940 places x at 970 if computeResolvePercent keeps 0.5.
                    landscapePercent.x = prevX.toFloat() / maxX
                    // Only 0/0 produces NaN, which is replaced by 0. A non-zero prevX over a zero
                    // range gives infinity, which is stored as it is.
                    if (landscapePercent.x.isNaN()) landscapePercent.x = minX.toFloat()
                }
                if (landscapePercent.y < 0f) {
                    // statusBarHeight is added back to prevY before dividing by maxY.
                    landscapePercent.y = (prevY + statusBarHeight).toFloat() / maxY
                    if (landscapePercent.y.isNaN()) landscapePercent.y = minY.toFloat()
                }
                PointF(
                    FloatingGeometry.computeResolvePercent(landscapePercent.x),
                    FloatingGeometry.computeResolvePercent(landscapePercent.y)
                )
            }
            else -> {
                // Any orientation other than landscape, undefined included, uses the portrait
                // cache.
                if (portraitPercent.x < 0f) {
                    portraitPercent.x = prevX.toFloat() / maxX
                    if (portraitPercent.x.isNaN()) portraitPercent.x = minX.toFloat()
                }
                if (portraitPercent.y < 0f) {
                    portraitPercent.y = (prevY + statusBarHeight).toFloat() / maxY
                    if (portraitPercent.y.isNaN()) portraitPercent.y = minY.toFloat()
                }
                PointF(
                    FloatingGeometry.computeResolvePercent(portraitPercent.x),
                    FloatingGeometry.computeResolvePercent(portraitPercent.y)
                )
            }
        }

        // 퍼센트 기반으로 위치 계산
        params.x = when {
            // A fraction at or past either end snaps to that edge, plus the side margin when the
            // window fits; fractions in between scale linearly with no margin.
            resolvePercent.x >= 1f -> resolvedMaxX - if (baseMargin == 0) metrics.marginRight else 0
            resolvePercent.x <= 0f -> minX + if (baseMargin == 0) metrics.marginLeft else 0
            else -> (resolvedMaxX * resolvePercent.x).roundToInt()
        }
        params.y = when {
            resolvePercent.y >= 1f -> resolvedMaxY + if (baseMargin == 0) metrics.marginBottom else 0
            // At the top end, y becomes minus statusBarHeight, plus marginTop when the window
            // fits.
            resolvePercent.y <= 0f -> minY - statusBarHeight + if (baseMargin == 0) metrics.marginTop else 0
            else -> (resolvedMaxY * resolvePercent.y).roundToInt()
        }
        return XY(params.x, params.y)
    }

    private companion object {
        const val ASPECT_RATIO_EPSILON = 0.01f
    }
}
