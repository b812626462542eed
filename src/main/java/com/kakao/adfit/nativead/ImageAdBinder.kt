/*
 * Binds an ad image into an ImageView: it sets the ad info content description, then shows a
 * cached bitmap straight away, or shows a fallback resource while the bitmap loads on the main
 * thread. A loaded bitmap whose aspect ratio matches the declared size is wrapped in
 * ScaledBitmapDrawable, so it reports the declared size scaled by the screen density; any other
 * bitmap is set as it is. A failed load shows the placeholder, and a load that finishes while the
 * binder is not attached changes nothing.
 */
package com.kakao.adfit.nativead

import android.graphics.Bitmap
import android.widget.ImageView
import com.kakao.adfit.ads.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class ImageAdBinder(
    private val view: ImageView,
    imageAdInfo: NativeAdInfo.Image?,
    imageResId: Int,
    private val placeholderResId: Int,
    imageContainer: ImageContainer
) : BaseDescriptionBinder() {

    private val width: Int
    private val height: Int

    private fun applyBitmap(bitmap: Bitmap) {
        // 이미지를 적당한 density로 scale up 되도록 크기를 결정한다.
        if (width > 0 && height > 0 && (width.toFloat() / height == bitmap.width.toFloat() / bitmap.height)) {
            val density = view.context.resources.displayMetrics.density
            // Example: a declared size of 320x100 with a 640x200 bitmap matches (3.2 both), and at
            // density 3.0 the drawable reports 960x300.
            val scaledWidth = (width * density).roundToInt()
            val scaledHeight = (height * density).roundToInt()
            view.setImageDrawable(
                ScaledBitmapDrawable(bitmap, scaledWidth, scaledHeight, view.resources)
            )
        } else {
            view.setImageBitmap(bitmap)
        }
    }

    private fun showPlaceholder() {
        // A resource id of 0 means there is no placeholder, so the current image stays.
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId)
        }
    }

    override fun onRelease() {
        // Do nothing.
    }

    init {
        view.contentDescription = view.resources.getString(R.string.adfit_ad_info_description)
        if (imageAdInfo != null) {
            width = imageAdInfo.width
            height = imageAdInfo.height
            val bitmap = imageContainer.getBitmap(imageAdInfo.url)
            if (bitmap != null) {
                applyBitmap(bitmap)
            } else {
                // Both 0 and -1 mean there is no image resource, so the view is cleared instead.
                if (imageResId == 0 || imageResId == -1) {
                    view.setImageDrawable(null)
                } else {
                    view.setImageResource(imageResId)
                }
                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                    val loadedBitmap = imageContainer.loadBitmap(imageAdInfo.url)
                    // Skips the update when the binder is no longer attached once loading ends, so
                    // a released binder does not touch the view.
                    if (isAttached()) {
                        if (loadedBitmap == null) {
                            showPlaceholder()
                        } else {
                            applyBitmap(loadedBitmap)
                        }
                    }
                }
            }
        } else {
            // Without image info there is no size and nothing is loaded; only the fallback
            // resource is shown.
            width = 0
            height = 0
            if (imageResId == 0 || imageResId == -1) {
                view.setImageDrawable(null)
            } else {
                view.setImageResource(imageResId)
            }
        }
    }
}
