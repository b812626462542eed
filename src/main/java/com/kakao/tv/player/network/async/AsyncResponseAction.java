/*
 * Single-method callback that is handed a response value of type ActionResult.
 */
package com.kakao.tv.player.network.async;

public interface AsyncResponseAction<ActionResult> {
    void onResponse(ActionResult response);
}
