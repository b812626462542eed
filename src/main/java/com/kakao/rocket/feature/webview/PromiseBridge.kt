/*
 * Lets native code settle JavaScript Promises inside a WebView. bridgeScript installs a promise
 * registry, an id generator and __resolvePromise, and must run before any generated wrapper,
 * because wrappers use __generateUUID and __promises. generatePromiseWrapper defines a JS function
 * that stores resolve/reject under a new id and calls the native object with that id first. Native
 * code later answers through resolve or reject, which validate the id and evaluate
 * __resolvePromise on the view's thread.
 */
package com.kakao.rocket.feature.webview

import android.webkit.WebView
import java.util.regex.Pattern

object PromiseBridge {

    /**
     * Matches only lowercase ids in the version-4 shape that __generateUUID produces; an id that
     * fails is dropped silently and its promise stays pending.
     */
    private val PROMISE_ID_REGEX = Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}\$")

    val bridgeScript: String =
        """
            (function() {
                window.__promises = {};
                window.__generateUUID = function() {
                    return 'xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx'.replace(/[xy]/g, function(c) {
                        var r = Math.random() * 16 | 0, v = c == 'x' ? r : (r & 0x3 | 0x8);
                        return v.toString(16);
                    });
                };
                window.__resolvePromise = function(uuid, data, error) {
                    if (__promises[uuid]) {
                        if (error) {
                            __promises[uuid].reject(error);
                        } else {
                            __promises[uuid].resolve(data);
                        }
                        delete __promises[uuid];
                    }
                };
            })();
        """.trimIndent()

    /**
     * Example: ("a", "b", "f", ["x"]) defines window.a.f(x), which calls window.b.f(id, x); if
     * that call throws, the promise is rejected and its entry removed.
     */
    fun generatePromiseWrapper(signature: String, nativeSignature: String, functionName: String, params: List<String> = listOf()): String {
        return """
            (function() {
                if (window.$signature === undefined || window.$signature === null) window.$signature = {};
                window.$signature.$functionName = function(${params.joinToString()}) {
                    var promise = new Promise(function(resolve, reject) {
                        var id = __generateUUID();
                        __promises[id] = { resolve: resolve, reject: reject };
                        try {
                            window.$nativeSignature.$functionName(${(listOf("id") + params).joinToString()});
                        } catch(e) {
                            reject(e);
                            delete __promises[id];
                        }
                    });
                    return promise;
                };
            })();
        """.trimIndent()
    }

    fun isValidPromiseId(promiseId: String): Boolean {
        return PROMISE_ID_REGEX.matcher(promiseId).matches()
    }

    /**
     * result is spliced in as JavaScript source through its string form, so Boolean true arrives
     * as the literal true.
     */
    fun resolve(webView: WebView, promiseId: String, result: Any) {
        if (!isValidPromiseId(promiseId)) {
            return
        }
        webView.post {
            webView.evaluateJavascript("window.__resolvePromise('${promiseId}', $result, null);", null)
        }
    }

    fun reject(webView: WebView, promiseId: String, error: String) {
        if (!isValidPromiseId(promiseId)) {
            return
        }
        webView.post {
            // The error becomes a single-quoted JS string; __resolvePromise rejects when it is
            // truthy.
            webView.evaluateJavascript("window.__resolvePromise('${promiseId}', null, '$error');", null)
        }
    }
}
