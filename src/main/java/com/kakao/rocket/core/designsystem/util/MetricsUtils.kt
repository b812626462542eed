/*
 * Converts the context's screen size to dp and tests whether its smaller side reaches 600.
 */
package com.kakao.rocket.core.designsystem.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.min

object MetricsUtils {

    fun isOverSW600(context: Context) = getCurrentDisplayResolutionToDp(context).let { displaySize ->
        min(displaySize.first, displaySize.second) >= 600
    }

    fun getCurrentDisplayResolutionToDp(context: Context): Pair<Int, Int> = context.resources.displayMetrics.run {

        // Division truncates: 1600 by 2560 px at density 2.0 gives 800 by 1280 dp, so isOverSW600
        // returns true.
        val displayWidth = (widthPixels / Resources.getSystem().displayMetrics.density).toInt()
        val displayHeight = (heightPixels / Resources.getSystem().displayMetrics.density).toInt()

        Pair(displayWidth, displayHeight)
    }
}
