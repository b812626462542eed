/*
 * Callback that receives a response together with the request headers as a string map.
 */
package com.kakao.tv.player.network.async;

import java.util.Map;

public interface AsyncResultAction2<ActionResult> {
    void onResult(Map<String, String> reqHeaders, ActionResult response);
}
