package com.kakao.rocket.stomp;

import io.reactivex.Observable;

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
    Observable<String> messages();

    /**
     * Sends a String message to the server.
     *
     * @return stream of the sending result.
     */
    Observable<Void> send(String stompMessage);

    /**
     * Lifecycle events of the underlying connection.
     *
     * @return stream of LifecycleEvent objects
     */
    Observable<LifecycleEvent> getLifecycleReceiver();

    void subscribersClear();
}
