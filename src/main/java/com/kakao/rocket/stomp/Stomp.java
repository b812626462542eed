package com.kakao.rocket.stomp;

import com.kakao.rocket.stomp.client.StompClient;

import java.util.Map;

import org.java_websocket.WebSocket;

/**
 * Creates StompClient objects.
 */
public class Stomp {

    /**
     * Creates a StompClient without extra headers.
     *
     * @param connectionProvider transport class; only the websocket transport is supported
     * @param uri connection URI for the websocket connection
     * @return StompClient a client to connect with
     */
    public static StompClient over(Class connectionProvider, String uri) {
        // Passes null headers to the provider.
        return over(connectionProvider, uri, null);
    }

    public static StompClient over(Class connectionProvider, String uri, Map<String, String> headers) {

        // The class is compared by identity, so subclasses of WebSocket are rejected too. Any other
        // transport throws a RuntimeException.
        if (connectionProvider == WebSocket.class) {

            return createStompClient(new WebSocketsConnectionProvider(uri, headers));

        } else {
            throw new RuntimeException("Not supported overlay transport: " + connectionProvider.getName());
        }
    }

    /**
     * Creates a StompClient over the given connection provider.
     */
    private static StompClient createStompClient(ConnectionProvider mConnectionProvider) {
        return new StompClient(mConnectionProvider);
    }
}
