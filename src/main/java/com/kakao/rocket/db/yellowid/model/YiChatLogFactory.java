/*
 * Maps a message type to its YiChatLog class: Photo and Link get subclasses and all other types
 * get the base class; the type must be non-null for the switch.
 */
package com.kakao.rocket.db.yellowid.model;

public class YiChatLogFactory {
    public static YiChatLog createChatLog(YiChatLog.ChatMessageType type) {
        switch (type) {
            case Text:
                return new YiChatLog();
            case Photo:
                return new YiPhotoChatLog();
            case Link:
                return new YiLinkChatLog();
            default:
                return new YiChatLog();
        }
    }
}
