package com.kakao.rocket.stomp;

import io.reactivex.b0_2;

/**
 * Transport behind a StompClient. Stomp builds the client from a websocket implementation of this
 * interface.
 */
public interface ConnectionProvider {

    /**
     * Raw String messages from the server.
     *
     * @return stream of incoming messages.
     */
    b0_2<String> messages();

    /**
     * Sends a String message to the server.
     *
     * @return stream of the sending result.
     */
    b0_2<Void> send(String stompMessage);

    /**
     * Lifecycle events of the underlying connection.
     *
     * @return stream of LifecycleEvent objects
     */
    b0_2<LifecycleEvent> getLifecycleReceiver();

    void subscribersClear();
}
