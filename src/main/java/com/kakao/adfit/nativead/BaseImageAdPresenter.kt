/*
 * Base presenter for an image ad: it reads the size, label and an optional background color from
 * the ad content, then loads the ad bitmap as soon as it is built. A cached bitmap is applied at
 * once; otherwise a main-thread coroutine loads it and moves state from LOADING to INITIALIZED or
 * ERROR, telling the view through updateImageAdImage and updateView. retry restarts this path only
 * from ERROR, and startLoad hands off to the subclass's loadContent.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal abstract class BaseImageAdPresenter(
    private val context: Context,
    private val view: ImageAdView,
    private val imageAd: ImageAdContent
) : ImageAdPresenter {
    override val width: Int = imageAd.imageAd.width
    override val height: Int = imageAd.imageAd.height
    override val label: String? = imageAd.metadata?.text
    /**
     * A missing or unparsable color string leaves this null, because parseColor catches the
     * exception.
     */
    override val backgroundColor: Int? = imageAd.metadata?.style?.optString("color")?.let {
        parseColor(it)
    }
    override var state: ImageLoadState = ImageLoadState.LOADING
        protected set
    override var drawable: Drawable? = null

    init {
        loadImage()
    }

    override fun onViewShown() {
    }

    override fun onViewHidden() {
    }

    override fun onViewRecycled() {
    }

    override fun retry() {
        if (state == ImageLoadState.ERROR) {
            state = ImageLoadState.LOADING
            loadImage()
            // If the bitmap was cached or loaded without suspending, state has already changed and
            // the view was already updated, so this check avoids a second refresh.
            if (state == ImageLoadState.LOADING) {
                view.updateView()
            }
        }
    }

    protected abstract fun loadContent()

    override fun startLoad() {
        loadContent()
    }

    private fun loadImage() {
        imageAd.bitmap?.let(::onBitmapLoaded) ?: run {
            // Main.immediate runs the coroutine at once when the caller is already on the main
            // thread, and every view update happens on the main thread.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                val bitmap = imageAd.loadBitmap()
                if (bitmap == null) {
                    showError()
                } else {
                    onBitmapLoaded(bitmap)
                }
            }
        }
    }

    private fun onBitmapLoaded(bitmap: Bitmap) {
        drawable = BitmapDrawable(context.resources, bitmap)
        state = ImageLoadState.INITIALIZED
        view.updateImageAdImage()
        view.updateView()
    }

    private fun showError() {
        state = ImageLoadState.ERROR
        view.updateView()
    }

    private fun parseColor(colorString: String): Int? {
        return try {
            Color.parseColor(colorString)
        } catch (e: Exception) {
            null
        }
    }
}
