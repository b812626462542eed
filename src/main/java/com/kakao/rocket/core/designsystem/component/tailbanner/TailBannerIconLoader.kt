/*
 * Contract for loading an icon URL into an ImageView and handing the resulting Bitmap to onLoaded.
 */
package com.kakao.rocket.core.designsystem.component.tailbanner

import android.graphics.Bitmap
import android.widget.ImageView

interface TailBannerIconLoader {
    fun load(imageView: ImageView, iconUrl: String, onLoaded: (Bitmap) -> Unit)
}
