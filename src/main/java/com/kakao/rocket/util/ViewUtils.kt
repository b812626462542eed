package com.kakao.rocket.util

import android.content.Context
import androidx.annotation.DimenRes

object ViewUtils {

    /** The pixel size of a dimension resource (given in dp), rounded. */
    @JvmStatic
    fun dipToPixelByResource(context: Context, @DimenRes resId: Int): Int =
        context.resources.getDimensionPixelSize(resId)
}
