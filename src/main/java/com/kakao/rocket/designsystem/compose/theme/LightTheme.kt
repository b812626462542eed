/*
 * Theme type that always reports light mode, whatever the context.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context

object LightTheme : TalkThemeType {
    override fun isDark(context: Context): Boolean {
        return false
    }
}
