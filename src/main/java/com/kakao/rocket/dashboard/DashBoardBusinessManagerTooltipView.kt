package com.kakao.rocket.dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The tooltip bubble above the business manager button (business_manager_fab_tooltip). Its showing,
 * hiding and animation are driven by [DashBoardBusinessManagerFabView].
 */
class DashBoardBusinessManagerTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
