/*
 * Fills an ImageView for an ad image. A bitmap already held by the ImageContainer is shown at
 * once. Otherwise the initial resource, or nothing, is shown while a main-thread coroutine loads
 * the URL, and then the loaded bitmap or the placeholder replaces it. Without a URL, only the
 * initial resource is applied.
 */
package com.kakao.adfit.nativead

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AdImageLoader(
    private val view: ImageView,
    image: NativeAdInfo.Image?,
    initialResId: Int,
    private val placeholderResId: Int,
    imageContainer: ImageContainer,
) : BaseDescriptionBinder() {

    init {
        val url = image?.url
        if (url != null) {
            val bitmap = imageContainer[url]
            when {
                // 캐시된 이미지 표시
                bitmap != null -> setBitmap(bitmap)
                else -> {
                    // 원래 이미지를 표시하고 이미지 로드
                    if (initialResId == 0 || initialResId == -1) {
                        // Both 0 and -1 mean no initial image, so the view is cleared.
                        view.setImageDrawable(null)
                    } else {
                        view.setImageResource(initialResId)
                    }
                    // 이미지 로드
                    val coroutineScope =
                        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                    // The coroutine is dispatched on the main thread, so the view updates after
                    // load happen there.
                    coroutineScope.launch {
                        val bitmapResult =
                            imageContainer.load(url)
                        // The result is applied only if isBound() still returns true when the load
                        // finishes; otherwise it is dropped.
                        if (isBound()) {
                            if (bitmapResult == null) {
                                // A null result from load falls back to the placeholder.
                                showPlaceholder()
                            } else {
                                setBitmap(bitmapResult)
                            }
                        }
                    }
                }
            }
        } else {
            when (initialResId) {
                0, -1 -> view.setImageDrawable(null)
                else -> view.setImageResource(initialResId)
            }
        }
    }

    private fun setBitmap(bitmap: Bitmap) {
        view.setImageBitmap(bitmap)
    }

    private fun showPlaceholder() {
        // A placeholderResId of 0 leaves the view showing whatever it already has, such as the
        // initial resource.
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId)
        }
    }

    override fun onBind() = Unit
}
