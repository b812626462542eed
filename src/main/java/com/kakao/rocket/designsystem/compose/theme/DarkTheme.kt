/*
 * Theme type that always reports dark mode, whatever the context.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context

object DarkTheme : TalkThemeType {
    override fun isDark(context: Context): Boolean {
        return true
    }
}
