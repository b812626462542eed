/*
 * Holds a chat message queued for sending: its room, profile, text, type, send status and optional
 * photo attachment. SendingLogStatus maps statuses to the integers stored in the database, and
 * toContentValues writes the room, profile, type id, status value and text. The GroupingItem
 * methods expose the profile id as the user and report a created time of 0.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;

import com.kakao.rocket.db.yellowid.YiDatabaseStorable;
import com.kakao.rocket.model.GroupingItem;

import org.apache.commons.lang3.StringUtils;

public class YiChatSendingLog implements YiDatabaseStorable<YiChatSendingLog>, GroupingItem {

    private long id;
    private long profileId;
    private long chatRoomId;
    private String message = "";
    private YiChatLog.ChatMessageType type;
    private SendingLogStatus status = SendingLogStatus.UNDEFINED;
    private YiPhotoChatLog.PhotoAttachment attachment;

    public static final String COL_ID = "_id";
    public static final String COL_PROFILE_ID = "profile_id";
    public static final String COL_CHAT_ROOM_ID = "chat_room_id";
    public static final String COL_TEXT = "text";
    public static final String COL_TYPE = "type";
    public static final String COL_STATUS = "status";
    public static final String COL_ATTACHMENT = "attachment";

    /**
     * Photo, Video, Audio and Contact count as uploadable; of these, only Video reports upload
     * progress.
     */
    public boolean isUploadableType() {
        return (type == YiChatLog.ChatMessageType.Photo || type == YiChatLog.ChatMessageType.Video || type == YiChatLog.ChatMessageType.Audio || type == YiChatLog.ChatMessageType.Contact);
    }

    public boolean isProgressUploadable() {
        return type == YiChatLog.ChatMessageType.Video;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public long getPrimaryKey() {
        return getId();
    }

    public long getProfileId() {
        return profileId;
    }

    public SendingLogStatus getStatus() {
        return status;
    }

    /**
     * A null type is replaced by UNDEFINED and kept, so later calls and getChatMessageType see the
     * same value.
     */
    public YiChatLog.ChatMessageType getType() {
        if (type == null) {
            type = YiChatLog.ChatMessageType.UNDEFINED;
        }
        return type;
    }

    public void setAttachment(YiPhotoChatLog.PhotoAttachment attachment) {
        this.attachment = attachment;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        setMessage(message, false);
    }

    /**
     * Unless forced, blank or null text leaves the current message in place; the message starts as
     * "".
     */
    public void setMessage(String message, boolean forceUpdate) {
        if (forceUpdate || !StringUtils.isBlank(message)) {
            this.message = message;
        }
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    /**
     * A null status is ignored, so status, which starts as UNDEFINED, is never null.
     */
    public void setStatus(SendingLogStatus status) {
        if (getStatus() != status) {
            if (status != null) {
                this.status = status;
            }
        }
    }

    public void setType(YiChatLog.ChatMessageType type) {
        this.type = type;
    }

    /**
     * The stored number is getValue, not the ordinal. Declaration order differs from value order
     * (Sending is 1, Sent is 2), and convert maps a stored number back.
     */
    public enum SendingLogStatus {
        UNDEFINED(-999999),
        Failed(-1),
        Normal(0),
        Sent(2),
        Sending(1);

        private final int id;

        SendingLogStatus(int index) {
            this.id = index;
        }

        /**
         * Scans the constants in turn: convert(2) returns Sent, and an unknown number such as 5
         * returns UNDEFINED rather than null.
         */
        public static SendingLogStatus convert(int index) {
            for (SendingLogStatus type : SendingLogStatus.values()) {
                if (type.id == index) {
                    return type;
                }
            }
            return UNDEFINED;
        }

        public int getValue() {
            return this.id;
        }
    }

    @Override
    public ContentValues toContentValues() {
        final ContentValues cv = new ContentValues();
        cv.put(COL_CHAT_ROOM_ID, chatRoomId);
        cv.put(COL_PROFILE_ID, getProfileId());
        // Reads the field directly rather than through getType, so type must be set before this is
        // called.
        cv.put(COL_TYPE, type.getId());
        cv.put(COL_STATUS, status.getValue());
        cv.put(COL_TEXT, message);
        return cv;
    }

    @Override
    public int getCreatedAt() {
        return 0;
    }

    @Override
    public long getUserId() {
        return getProfileId();
    }

    @Override
    public YiChatLog.ChatMessageType getChatMessageType() {
        return getType();
    }
}
