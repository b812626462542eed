/*
 * Checks whether a locale's language code is Korean or English, ignoring any country.
 */
@file:JvmName("LocaleUtilsKt")

package com.kakao.tv.tool.util

import java.util.Locale

private val supportedLanguageList = listOf(
    Locale.KOREAN,
    Locale.ENGLISH
)

fun Locale.isSupportedLanguage(): Boolean = supportedLanguageList.any { it.language == language }
