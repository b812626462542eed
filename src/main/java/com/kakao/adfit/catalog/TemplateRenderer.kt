/*
 * Declares the renderer's operations and a base builder that supplies context, density and
 * dp-to-pixel conversion.
 */
package com.kakao.adfit.catalog

import android.content.Context
import com.kakao.adfit.ads.media.NativeAdTemplateLayout2

internal interface TemplateRenderer {

    fun updateTextSizes()
    fun setDarkMode(darkMode: Boolean)
    fun refreshMediaPanel()

    abstract class BaseTemplateViewBuilder(
        private val root: NativeAdTemplateLayout2,
        val isDarkMode: Boolean
    ) {

        val context: Context = root.context
        val density = context.resources.displayMetrics.density

        // Rounds to the nearest pixel with a floor of 1, so 0dp still yields 1px.
        protected fun dpToPx(dp: Int): Int = maxOf((dp * density + 0.5f).toInt(), 1)

        protected fun dpToPx(dp: Float): Int = maxOf((dp * density + 0.5f).toInt(), 1)
    }
}
