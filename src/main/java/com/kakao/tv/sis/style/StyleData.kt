package com.kakao.tv.sis.style

import androidx.annotation.StyleRes
import com.kakao.tv.sis.R

/**
 * The look of the viewers: [theme] wraps the viewer screens and their sheets (ContextThemeWrapper).
 */
class StyleData(
    @StyleRes val theme: Int = R.style.SisTheme
) {
    companion object {
        val DEFAULT = StyleData()
    }
}
