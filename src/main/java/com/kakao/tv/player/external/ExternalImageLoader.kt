/*
 * Pluggable image loading: load fills an ImageView from a URL with default and failure drawables,
 * and a Factory builds one per Context.
 */
package com.kakao.tv.player.external

import android.content.Context
import android.widget.ImageView

interface ExternalImageLoader<Loader> {
    fun load(
        url: String,
        imageView: ImageView,
        noFade: Boolean,
        defaultDrawableRes: Int,
        failedDrawableRes: Int,
        onFailedListener: (Exception) -> Unit
    )

    interface Factory {
        fun create(context: Context): ExternalImageLoader<*>
    }
}
