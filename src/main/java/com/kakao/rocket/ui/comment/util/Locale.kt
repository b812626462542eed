/*
 * Reports the default language code, or the full locale string such as zh_TW for Chinese, and
 * tests it for Japanese and Korean.
 */
package com.kakao.rocket.ui.comment.util

object Locale {
    val isJapanLanguage: Boolean
        get() = "ja".equals(language, ignoreCase = true)

    val isKoreanLanguage: Boolean
        get() = "ko".equals(language, ignoreCase = true)
    val language: String
        get() {
            var lang = java.util.Locale.getDefault().language
            if ("zh".equals(lang, ignoreCase = true)) {
                lang = java.util.Locale.getDefault().toString()
            }
            return lang
        }
}
