package com.kakao.rocket.coupon.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the coupon cards in the dashboard list and the post's coupon rows; its children are
 * laid out by the layout files.
 */
class CouponTypeALayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
