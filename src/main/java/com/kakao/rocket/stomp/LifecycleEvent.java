package com.kakao.rocket.stomp;

/**
 * A change of the websocket connection under a StompClient, or a server heart-beat.
 */
public class LifecycleEvent {

    public enum Type {
        OPENED, CLOSED, ERROR, HEART_BEAT
    }

    private final Type type;
    private final Exception exception;
    private final String message;

    public LifecycleEvent(Type type) {
        this(type, null, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this(type, exception, null);
    }

    public LifecycleEvent(Type type, String message) {
        this(type, null, message);
    }

    private LifecycleEvent(Type type, Exception exception, String message) {
        this.type = type;
        this.exception = exception;
        this.message = message;
    }

    public Type getType() {
        return type;
    }

    /** The failure of an ERROR event, otherwise null. */
    public Exception getException() {
        return exception;
    }

    /** The close reason of a CLOSED event, otherwise null. */
    public String getMessage() {
        return message;
    }
}
