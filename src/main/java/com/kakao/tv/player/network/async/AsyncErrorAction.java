/*
 * Single-method callback that is handed an error value of type ActionResult.
 */
package com.kakao.tv.player.network.async;

public interface AsyncErrorAction<ActionResult> {
    void onError(ActionResult error);
}
