/*
 * Reads the device's default locale and manufacturer through computed properties, so each access
 * reflects the current locale.
 */
package com.kakao.rocket.core.common.util

import android.os.Build
import java.util.Locale

class AndroidUtil {
  companion object {
    val language: String
      get() {
        var lang: String = Locale.getDefault().language

        // For Chinese the whole locale string, such as zh_TW, is returned instead of bare zh,
        // which keeps regional variants apart.
        if (lang.equals("zh", true)) lang = Locale.getDefault().toString()
        return lang
      }

    val isKoreanLanguage: Boolean get() = language.equals("ko", true)

    val isSamSungMobile: Boolean get() = Build.MANUFACTURER.equals("SAMSUNG", true)
  }
}
