/*
 * Injects a script into a WebView that watches for the page's first-contentful-paint entry. The
 * script reports the entry once through the bridge registered as __rocketPerformanceBridge, tagged
 * with the given measurementId. Pages whose URL host matches webLoginHost are skipped.
 */
package com.kakao.rocket.performance

import android.net.Uri
import android.webkit.WebView

object WebViewContentRenderObserver {
    fun inject(
        webView: WebView,
        measurementId: Long,
        url: String?,
    ) {
        if (url.isWebLoginUrl()) return
        webView.evaluateJavascript(script(measurementId), null)
    }

    private fun String?.isWebLoginUrl(): Boolean {
        if (isNullOrBlank()) return false
        // A URL that fails to parse gives a null host instead of throwing.
        return runCatching { Uri.parse(this).host }.getOrNull() == webLoginHost
    }

    /**
     * The script does nothing if this measurementId is already recorded on window or if the bridge
     * is absent. It disconnects any earlier observer and checks paint entries that already exist
     * before falling back to a PerformanceObserver; if buffered observation throws, it uses
     * entryTypes instead. The reported flag limits each injection to a single callback.
     */
    private fun script(measurementId: Long) =
        """
        (function() {
            var measurementId = $measurementId;
            if (window.__rocketFcpObserverMeasurementId === measurementId) return;
            if (!window.__rocketPerformanceBridge) return;

            if (window.__rocketFcpObserver) {
                window.__rocketFcpObserver.disconnect();
            }

            var reported = false;
            var observer = null;
            var report = function(entry) {
                if (reported || !entry || entry.name !== 'first-contentful-paint') return false;
                reported = true;
                window.__rocketPerformanceBridge.onFirstContentfulPaint(
                    entry.startTime,
                    window.location.host || '',
                    measurementId
                );
                if (observer) observer.disconnect();
                return true;
            };

            var existingEntries = window.performance && performance.getEntriesByType
                ? performance.getEntriesByType('paint')
                : [];
            for (var i = 0; i < existingEntries.length; i++) {
                if (report(existingEntries[i])) {
                    window.__rocketFcpObserverMeasurementId = measurementId;
                    return;
                }
            }

            if (!window.PerformanceObserver) return;

            observer = new PerformanceObserver(function(list) {
                var entries = list.getEntries();
                for (var i = 0; i < entries.length; i++) {
                    if (report(entries[i])) return;
                }
            });

            try {
                observer.observe({ type: 'paint', buffered: true });
            } catch (error) {
                observer.observe({ entryTypes: ['paint'] });
            }
            window.__rocketFcpObserver = observer;
            window.__rocketFcpObserverMeasurementId = measurementId;
        })();
    """.trimIndent()
}
