package com.kakao.adfit.core

import android.content.Context

/**
 * The settings an [AdLoader] is made with: the application context and its ad unit.
 */
internal class AdLoaderConfig(context: Context, val adUnitId: String) {
    val context: Context = context.applicationContext ?: context
}
