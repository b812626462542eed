/*
 * Device and locale helpers. language gives the default locale's language code, but for Chinese it
 * gives the full locale string, such as "zh_TW", so variants stay apart; isKoreanLanguage compares
 * that result with "ko".
 */
package com.kakao.talk.singleton

import android.content.Context
import android.view.Display
import android.view.WindowManager
import java.util.Locale

object Hardware {

    fun getDisplay(context: Context): Display {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return wm.defaultDisplay
    }

    val language: String
        get() {
            var language = Locale.getDefault().language
            if ("zh".equals(language, ignoreCase = true)) {
                language = Locale.getDefault().toString()
            }
            return language
        }

    val isKoreanLanguage: Boolean
        get() = "ko".equals(language, ignoreCase = true)

    fun isOverThanQ(): Boolean {
        return true
    }

}
