package com.kakao.tv.player.network.async;

/**
 * The work of an async task, run on its worker thread; a null result is reported as an error.
 */
public interface AsyncAction<ActionResult> {
    ActionResult doAsync();
}
