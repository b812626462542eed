package com.kakao.rocket.stomp;

/**
 * Frame commands of STOMP 1.1/1.2 that the client sends or handles.
 */
public final class StompCommand {

    public static final String CONNECT = "CONNECT";
    public static final String CONNECTED = "CONNECTED";
    public static final String SEND = "SEND";
    public static final String MESSAGE = "MESSAGE";
    public static final String SUBSCRIBE = "SUBSCRIBE";
    public static final String UNSUBSCRIBE = "UNSUBSCRIBE";
    public static final String DISCONNECT = "DISCONNECT";
    public static final String ERROR = "ERROR";

    private StompCommand() {
    }
}
