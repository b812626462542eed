package com.kakao.rocket.dashboard

import android.content.Context
import com.kakao.rocket.R
import kotlin.math.roundToInt

/**
 * Width of one card in the dashboard's horizontal card lists (posts, comments, inflow pages), in
 * pixels. A card leaves the edge padding on its left and lets the next card peek in on its right,
 * so the width follows the screen width.
 */
object DashBoardCardWidthCalculator {
    private const val EDGE_PADDING_DP = 20f
    private const val NEXT_CARD_PEEK_DP = 24f

    data class CardMetrics(
        val cardWidthPx: Int,
        val spacingPx: Int,
        val startPaddingPx: Int,
        val endPaddingPx: Int,
    )

    fun calculate(context: Context): CardMetrics {
        val resources = context.resources
        val density = resources.displayMetrics.density
        val screenWidthPx = resources.displayMetrics.widthPixels
        val spacingPx = resources.getDimensionPixelSize(R.dimen.dashboard_horizontal_item_decoration)
        val edgePaddingPx = (EDGE_PADDING_DP * density).roundToInt()
        val peekPx = (NEXT_CARD_PEEK_DP * density).roundToInt()
        val cardWidthPx = (screenWidthPx - edgePaddingPx - spacingPx - peekPx).coerceAtLeast(0)
        return CardMetrics(
            cardWidthPx = cardWidthPx,
            spacingPx = spacingPx,
            startPaddingPx = edgePaddingPx,
            endPaddingPx = edgePaddingPx,
        )
    }

    fun calculateCardWidthPx(context: Context): Int = calculate(context).cardWidthPx
}
