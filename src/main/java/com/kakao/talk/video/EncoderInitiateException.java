package com.kakao.talk.video;

/**
 * An encoder or decoder that could not be created or configured.
 */
public class EncoderInitiateException extends Exception {
    public EncoderInitiateException(String message) {
        super(message);
    }
}
