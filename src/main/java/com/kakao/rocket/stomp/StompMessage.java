package com.kakao.rocket.stomp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A STOMP frame: a command line, header lines, an empty line and the body, ended by a NUL
 * character.
 */
public class StompMessage {

    public static final String TERMINATE_MESSAGE_SYMBOL = "\u0000";

    private final String stompCommand;
    private final List<StompHeader> stompHeaders;
    private final String payload;

    public StompMessage(String stompCommand, List<StompHeader> stompHeaders, String payload) {
        this.stompCommand = stompCommand;
        this.stompHeaders = stompHeaders == null ? Collections.<StompHeader>emptyList() : stompHeaders;
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public List<StompHeader> getStompHeaders() {
        return stompHeaders;
    }

    /** The body, or null for a frame without one (an empty body counts as none). */
    public String getPayload() {
        return payload;
    }

    /** The value of the first header with the key, or null. */
    public String findHeader(String key) {
        for (StompHeader header : stompHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    /** The frame as sent on the wire. */
    public String compile() {
        StringBuilder builder = new StringBuilder();
        builder.append(stompCommand).append('\n');
        for (StompHeader header : stompHeaders) {
            builder.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        builder.append('\n');
        if (payload != null) {
            builder.append(payload);
        }
        builder.append(TERMINATE_MESSAGE_SYMBOL);
        return builder.toString();
    }

    /**
     * Reads one frame. A blank frame (a heart-beat is a bare end of line) gives null. Header lines
     * end at the first empty line; the body runs to the NUL, or to the end when it is missing.
     * Header values keep everything after the first ':', so "a:b:c" has the value "b:c".
     */
    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) {
            return null;
        }
        String frame = data.replace("\r\n", "\n");
        int start = 0;
        while (start < frame.length() && frame.charAt(start) == '\n') {
            start++;
        }
        int commandEnd = frame.indexOf('\n', start);
        if (commandEnd < 0) {
            return new StompMessage(stripTerminator(frame.substring(start)).trim(), null, null);
        }
        String command = frame.substring(start, commandEnd).trim();
        List<StompHeader> headers = new ArrayList<>();
        int position = commandEnd + 1;
        while (position < frame.length()) {
            int lineEnd = frame.indexOf('\n', position);
            if (lineEnd < 0) {
                lineEnd = frame.length();
            }
            String line = stripTerminator(frame.substring(position, lineEnd));
            position = lineEnd + 1;
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(line.substring(0, colon), line.substring(colon + 1)));
            }
        }
        String payload = null;
        if (position < frame.length()) {
            String body = frame.substring(position);
            int end = body.indexOf(TERMINATE_MESSAGE_SYMBOL);
            payload = end >= 0 ? body.substring(0, end) : body;
            if (payload.isEmpty()) {
                payload = null;
            }
        }
        return new StompMessage(command, headers, payload);
    }

    private static String stripTerminator(String text) {
        int end = text.indexOf(TERMINATE_MESSAGE_SYMBOL);
        return end >= 0 ? text.substring(0, end) : text;
    }

    @Override
    public String toString() {
        return "StompMessage{command='" + stompCommand + "', headers=" + stompHeaders + ", payload='" + payload + "'}";
    }
}
