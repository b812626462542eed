package com.kakao.tv.player.network.async;

/**
 * Told on the main thread that an async task was cancelled.
 */
public interface AsyncCancelAction {
    void onCanceled();
}
