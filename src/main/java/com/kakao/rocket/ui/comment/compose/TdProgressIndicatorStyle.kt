/*
 * Defines a closed set of eight progress-indicator presets. Each singleton fixes the indicator
 * shape, whether progress is indeterminate, and the indicator and track colors. Callers pick one
 * preset and read its four properties instead of passing these values separately.
 */
package com.kakao.rocket.ui.comment.compose

import com.kakao.rocket.ui.comment.R

sealed interface TdProgressIndicatorStyle {
    val type: TdProgressIndicatorType
    val indeterminate: Boolean
    val indicatorColor: Int
    /**
     * Both colors are Android color resource IDs from R.color, not ARGB values, so they must be
     * resolved through resources before drawing.
     */
    val trackColor: Int

    /**
     * The determinate circles are the only styles with a non-transparent track. Their NightOnly
     * and DayOnly variants replace theme_title_color and the daynight track with nightonly_ and
     * dayonly_ resources.
     */
    object DeterminateCircle: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = false
        override val indicatorColor = R.color.theme_title_color
        override val trackColor = R.color.daynight_gray200a
    }

    object DeterminateCircleNightOnly: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = false
        override val indicatorColor = R.color.nightonly_gray900s
        override val trackColor = R.color.nightonly_gray200a
    }

    object DeterminateCircleDayOnly: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = false
        override val indicatorColor = R.color.dayonly_gray900s
        override val trackColor = R.color.dayonly_gray200a
    }

    object IndeterminateCircle: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = true
        override val indicatorColor = R.color.theme_title_color
        /**
         * Every indeterminate style, circle or linear, uses a transparent track, so only the
         * indicator itself is drawn.
         */
        override val trackColor = R.color.transparent
    }

    object IndeterminateCircleNightOnly: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = true
        override val indicatorColor = R.color.nightonly_gray900s
        override val trackColor = R.color.transparent
    }

    object IndeterminateCircleDayOnly: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Circle
        override val indeterminate = true
        override val indicatorColor = R.color.dayonly_gray900s
        override val trackColor = R.color.transparent
    }

    /**
     * The two linear styles share the same indicator color and transparent track and differ only
     * in indeterminate.
     */
    object DeterminateLinear: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Linear
        override val indeterminate = false
        override val indicatorColor = R.color.daynight_yellow500s
        override val trackColor = R.color.transparent
    }

    object IndeterminateLinear: TdProgressIndicatorStyle {
        override val type = TdProgressIndicatorType.Linear
        override val indeterminate = true
        override val indicatorColor = R.color.daynight_yellow500s
        override val trackColor = R.color.transparent
    }
}
