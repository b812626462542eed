package com.kakao.tv.player.network.async;

/**
 * Receives the result of an async task on the main thread.
 */
public interface AsyncResultAction1<ActionResult> {
    void onResult(ActionResult result);
}
