/*
 * WebView that renders a JSON string with a JavaScript viewer bundled in the app assets. highlight
 * applies the settings on each call, builds an HTML page that embeds the content as a script
 * literal passed to JSONViewer.showJSON, and loads it under the asset root. The content must
 * therefore be valid JSON, or the script fails and the page stays empty.
 */
package com.kakao.rocket.debug

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class CodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    // "</" is escaped so the embedded JSON cannot close the script element
    private val markupProvider: (String) -> String =
        { """
<!DOCTYPE html>
<html>
  <head>
    <meta name="viewport" content="width=device-width, target-densityDpi=device-dpi, user-scalable=no, maximum-scale=1">
    <link rel="stylesheet" href="file:///android_asset/jsonviewer/json-viewer-custom.css" />
  </head>
  <body>
    <div id="json"></div>
  </body>
  <script src="file:///android_asset/jsonviewer/json-viewer.js"></script>
      <script>
        var jsonViewer = new JSONViewer();
        document.querySelector("#json").appendChild(jsonViewer.getContainer());
        jsonViewer.showJSON(${it.replace("</", "<\\/")}, -1, -1);
      </script>
</html>        
    """.trimIndent() }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize() {
        settings.apply {
            // JavaScript must be on for the viewer script embedded in the page to run.
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            builtInZoomControls = false
            domStorageEnabled = true
        }
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        isScrollbarFadingEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun highlight(content: String) {
        // Settings are reapplied on every call; repeating them is harmless.
        initialize()
        // The page gets the asset root as its base URL, the same location its script and
        // stylesheet links point into.
        loadDataWithBaseURL("file:///android_asset/", markupProvider(content), "text/html", "UTF-8", "")
    }
}
