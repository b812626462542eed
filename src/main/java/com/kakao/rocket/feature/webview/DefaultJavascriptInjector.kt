/*
 * Evaluates JavaScript snippets in a WebView, using the base class's pre-inject and post-inject
 * lists. Each inject call first runs prepare, which reads the text of every not-yet-loaded
 * asset-file snippet. It then evaluates each loaded snippet of the matching list in list order,
 * with no result callback.
 */
package com.kakao.rocket.feature.webview

import android.content.Context
import android.webkit.WebView
import java.io.BufferedReader

class DefaultJavascriptInjector : BaseJavascriptInjector() {

    /**
     * Any failure opening or reading the asset is replaced by a console.log script naming the
     * file, so evaluation logs it in the page instead of throwing.
     */
    private fun getJavascriptStringFromAsset(context: Context, assetFileName: String): String = try {
        context.assets.open(assetFileName).bufferedReader().use(BufferedReader::readText)
    } catch (e: Throwable) {
        "console.log('Failed to load $assetFileName in assets');"
    }

    private fun prepare(context: Context) {
        // Both lists are prepared on every call, so the first preInject also reads the post-inject
        // assets, and snippets already loaded are skipped.
        val unloadedJs = (preInjectable + postInjectable).filterNot { it.isLoaded }
        for (js in unloadedJs) {
            when (js) {
                is Injectable.RawStringInjectable -> Unit
                is Injectable.AssetFileInjectable -> {
                    js.loadedJavascript = getJavascriptStringFromAsset(context, js.assetFilename)
                }
            }
        }
    }

    override fun postInject(webView: WebView) {
        prepare(webView.context)
        // Only loaded snippets are evaluated; any that are still unloaded are silently left out.
        for (loadedJs in postInjectable.filter { it.isLoaded } ) {
            webView.evaluateJavascript(loadedJs.loadedJavascript!!, null)
        }
    }

    override fun preInject(webView: WebView) {
        prepare(webView.context)
        for (loadedJs in preInjectable.filter { it.isLoaded } ) {
            webView.evaluateJavascript(loadedJs.loadedJavascript!!, null)
        }
    }
}
