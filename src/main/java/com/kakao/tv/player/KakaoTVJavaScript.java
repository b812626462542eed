/*
 * Bridges six page-to-app calls from a WebView's JavaScript into a Callback. Each
 * @JavascriptInterface method does nothing itself except post the matching Callback method onto
 * the main thread. WebView runs these bridge methods on its own background thread, so the hop
 * through mainHandler lets Callback implementations touch views. All posts go through one Handler
 * on the main Looper, so callbacks run in the order the page made the calls, but only after the
 * bridge method has returned.
 */
package com.kakao.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class KakaoTVJavaScript {
    public static final String NAME = "kakaoTVWeb";

    /**
     * Bound to the main Looper when the object is built, so it can be created on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Callback callback;

    public KakaoTVJavaScript(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onBack() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBack();
            }
        });
    }

    @JavascriptInterface
    public void onClose() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onClose();
            }
        });
    }

    @JavascriptInterface
    public void showCloseBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.showCloseBtn();
            }
        });
    }

    @JavascriptInterface
    public void showBackBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.showBackBtn();
            }
        });
    }

    @JavascriptInterface
    public void hideCloseBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.hideCloseBtn();
            }
        });
    }

    @JavascriptInterface
    public void hideBackBtn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.hideBackBtn();
            }
        });
    }

    public interface Callback {
        void onBack();
        void onClose();
        void showCloseBtn();
        void showBackBtn();
        void hideCloseBtn();
        void hideBackBtn();
    }
}
