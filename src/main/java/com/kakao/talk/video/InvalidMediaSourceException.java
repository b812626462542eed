package com.kakao.talk.video;

/**
 * A clip that can't be read as media.
 */
public class InvalidMediaSourceException extends Exception {
    public InvalidMediaSourceException(String message) {
        super(message);
    }
}
