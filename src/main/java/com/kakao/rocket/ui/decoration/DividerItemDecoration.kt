package com.kakao.rocket.ui.decoration

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.kakao.rocket.R

/**
 * A plain list divider: a line of the given color and width under each row but the last, with no
 * margins.
 */
open class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    @ColorRes colorResId: Int = R.color.divider_list_sub_color,
    @DimenRes strokeWidthResId: Int = R.dimen.dp_0_5,
) : RocketDividerItemDecoration(context, colorResId, strokeWidthResId)
