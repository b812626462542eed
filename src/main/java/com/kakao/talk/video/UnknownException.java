package com.kakao.talk.video;

/**
 * Unchecked, so callers need not declare it. It carries only a message.
 */
public class UnknownException extends RuntimeException {

    /**
     * Constructs a new {@code UnknownException} with the specified detail message.
     * @param message The detail message to include in the exception.
     */
    public UnknownException(String message) {
        super(message);
    }

    private static final long serialVersionUID = 1L;
}
