/*
 * Maps a subtitle language code to a display name; "off" maps to the localized off label.
 */
package com.kakao.tv.player.utils

import android.content.Context
import com.kakao.tv.player.R
import java.util.Locale

object ConvertUtils {
    fun getLanguageText(context: Context, language: String?): String {
        if (language == "off") return context.getString(R.string.subtitle_language_off_item)
        val split = language?.split("-")
        val lang = split?.getOrNull(0) ?: ""
        val country = split?.getOrNull(1) ?: ""
        val locale = Locale(lang, country)

        // Names the language in its own tongue: "en-US" yields "English".
        return locale.getDisplayLanguage(locale)
    }
}
