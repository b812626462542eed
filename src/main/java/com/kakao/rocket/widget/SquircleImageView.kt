package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's squircle ImageView: its layouts use it where the design system's SquircleImageView draws the same
 * outline, so it is that view under this name.
 */
class SquircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.kakao.rocket.core.designsystem.widget.SquircleImageView(context, attrs, defStyleAttr)
