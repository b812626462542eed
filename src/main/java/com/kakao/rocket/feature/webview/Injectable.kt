/*
 * Models JavaScript given either as a raw string, loaded at once, or as an asset filename whose
 * text stays null until assigned; isLoaded is false for null or empty text.
 */
package com.kakao.rocket.feature.webview

sealed class Injectable(var loadedJavascript: String? = null) {

    val isLoaded: Boolean get() = !loadedJavascript.isNullOrEmpty()

    class AssetFileInjectable(val assetFilename: String) : Injectable()
    class RawStringInjectable(rawJavascript: String) : Injectable(rawJavascript)
}
