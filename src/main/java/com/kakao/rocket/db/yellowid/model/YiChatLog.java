/*
 * Models one chat message as it moves between JSON, the local chat_logs table, Android parcels and
 * the app's ChatLog model. Objects are built through YiChatLogFactory, so a Photo or Link type
 * gets its own subclass; createFromJSON, the parcel CREATOR and the DAO all pick the class from
 * the type code before they fill the fields. sendAt is kept in seconds, while JSON input and
 * ChatLog output use milliseconds. Equality, hashing and ordering all use the log id alone.
 * toContentValues does not store managerId, sendingLogId, status or isSelected.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.chat.Author;
import com.kakao.rocket.chat.ChatLog;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.db.yellowid.YiDatabaseStorable;

import java.util.ArrayList;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YiChatLog implements Comparable<YiChatLog>, YiDatabaseStorable<YiChatLog>, Parcelable {

    /**
     * Column names of the chat_logs table, used by toContentValues and by the DAO's queries and
     * cursor reads.
     */
    public static final String COL_ID = "id";
    public static final String COL_ACCOUNT_ID = "account_id";
    public static final String COL_CHAT_ROOM_ID = "chat_room_id";
    public static final String COL_AUTHOR_ID = "author_id";
    public static final String COL_TYPE = "type";
    public static final String COL_TEXT = "text";
    public static final String COL_SEND_AT = "send_at";
    public static final String COL_ATTACHMENT = "attachment";
    public static final String COL_PREV_ID = "prev_id";

    public long id;
    public long accountId;
    public long chatRoomId;
    public long authorId;
    public long managerId;
    public ChatMessageType messageType;
    /**
     * Held in seconds; getSendAtInMillis and toChatLog multiply it by 1000.
     */
    public long sendAt;
    /**
     * Starts as an empty string, and setMessage(String) never replaces it with a blank value, so
     * it stays non-null unless it is written directly or through setMessage(msg, true).
     */
    public String message = "";
    public String attachment;
    public long prevId;

    /**
     * Stays -1 until setSendingLogId assigns a value; it is carried through parcels but not stored
     * in the table.
     */
    private long sendingLogId = -1;
    /**
     * A new log counts as sent; the parcel readers restore the value by ordinal through
     * Status.valueOf.
     */
    private Status status = Status.SENT;
    /**
     * Selection flag only; it is neither parcelled nor stored.
     */
    private boolean isSelected;

    /**
     * Defaults to Text, so getDisplayText returns the message itself unless the type is changed.
     */
    public YiChatLog() {
        setChatMessageType(ChatMessageType.Text);
    }

    /**
     * Unlike CREATOR, this keeps the current class and does not choose a subclass from the type
     * code.
     */
    public YiChatLog(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Null input gives an empty list. An element that is not a JSON object becomes a null entry,
     * because createFromJSON returns null for it, so the list size always equals the array length.
     */
    public static ArrayList<YiChatLog> createArrayFromJSON(JSONArray jsonArray) {
        ArrayList<YiChatLog> array = new ArrayList<>();
        if (jsonArray == null) {
            return array;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.optJSONObject(i);
            array.add(createFromJSON(jo));
        }
        return array;
    }

    public static YiChatLog createFromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        // Two keys are read here: type picks the subclass and logType then sets the stored type. A
        // missing key reads as 0, which valueOf maps to Feed rather than UNDEFINED.
        ChatMessageType messageType = ChatMessageType.valueOf(jo.optInt(StringKeySet.type));
        YiChatLog chatLog = YiChatLogFactory.createChatLog(messageType);
        chatLog.setId(jo.optLong(StringKeySet.logId));
        chatLog.setChatRoomId(jo.optLong(StringKeySet.chatId));
        // optString gives an empty string for an absent key, and setMessage then leaves message at
        // its blank default.
        chatLog.setMessage(jo.optString(StringKeySet.message));
        chatLog.setChatMessageType(ChatMessageType.valueOf(jo.optInt(StringKeySet.logType)));
        chatLog.setAuthorId(jo.optInt(StringKeySet.authorId));
        // createdAt is in milliseconds, sendAt is kept in seconds
        chatLog.setSendAt(jo.optLong(StringKeySet.createdAt) / 1000L);
        chatLog.setAttachment(jo.optString(StringKeySet.attachment));
        chatLog.setPrevId(jo.optLong(StringKeySet.prevId));
        return chatLog;
    }

    /**
     * A parse failure is printed and returns null, the same result as null input.
     */
    public static YiChatLog createFromJSONString(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        try {
            return createFromJSON(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the fields in writeToParcel's order and builds the subclass from the leading type code
     * first, so the object comes back as the same class. A change to the field order must be made
     * here, in readFromParcel and in writeToParcel together.
     */
    static final public Parcelable.Creator<YiChatLog> CREATOR = new Parcelable.Creator<YiChatLog>() {
        public YiChatLog createFromParcel(Parcel in) {
            YiChatLog chatLog = YiChatLogFactory.createChatLog(ChatMessageType.valueOf(in.readInt()));
            chatLog.id = in.readLong();
            chatLog.accountId = in.readLong();
            chatLog.chatRoomId = in.readLong();
            chatLog.authorId = in.readLong();
            chatLog.sendAt = in.readLong();
            chatLog.message = in.readString();
            chatLog.setAttachment(in.readString());
            chatLog.sendingLogId = in.readLong();
            chatLog.status = Status.valueOf(in.readInt());
            chatLog.prevId = in.readLong();
            return chatLog;
        }

        public YiChatLog[] newArray(int size) {
            return new YiChatLog[size];
        }
    };

    private String fixJsonString(String jsonString) {
        jsonString = jsonString.replaceAll("=", "=\"");
        return jsonString;
    }

    private void setPrevId(long prevId) {
        this.prevId = prevId;
    }

    @Override
    public boolean equals(Object o) {
        // Any YiChatLog subclass with the same id counts as equal; hashCode also uses only the id,
        // which keeps the two consistent.
        if (!(o instanceof YiChatLog)) return false;

        YiChatLog chatLog = (YiChatLog) o;
        return id == chatLog.id;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAttachment() {
        return attachment;
    }

    public long getAuthorId() {
        return authorId;
    }

    /**
     * A null type is replaced with UNDEFINED on first read, so callers never get null.
     */
    public ChatMessageType getChatMessageType() {
        if (messageType == null) {
            messageType = ChatMessageType.UNDEFINED;
        }
        return messageType;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    /**
     * Text shows the message itself and Photo and Location show fixed resource strings; every
     * other type puts its label into the alert format string.
     */
    public String getDisplayText() {
        String result;
        switch (getChatMessageType()) {
            case Text:
                result = message;
                break;
            case Photo:
                result = GlobalApplication.getInstance().getString(R.string.chat_message_display_type_picture);
                break;
            case Location:
                result = GlobalApplication.getInstance().getString(R.string.location_information);
                break;
            default:
                result = String.format(GlobalApplication.getInstance().getString(R.string.message_type_alert_txt), getChatMessageType().getValue());
                break;
        }
        return result;
    }

    /**
     * The base class has no content URL; subclasses may override this.
     */
    public String getContentUrl() {
        return null;
    }

    public long getId() {
        return id;
    }

    public long getManagerId() {
        return managerId;
    }

    public String getMessage() {
        return message;
    }

    public long getPrevId() {
        return prevId;
    }

    @Override
    public long getPrimaryKey() {
        return getId();
    }

    public long getSendAt() {
        return sendAt;
    }

    /**
     * Converts seconds to milliseconds; for example, sendAt 1500 gives 1,500,000.
     */
    public long getSendAtInMillis() {
        return sendAt * 1000L;
    }

    public long getSendingLogId() {
        return sendingLogId;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Narrows the long id to an int; equal ids still hash equally, which is what equals needs.
        return (int) id;
    }

    /**
     * Returns Object's identity-based hash, for callers that need a hash per instance rather than
     * per id.
     */
    public int hashCodeOrigin() {
        return super.hashCode();
    }

    /**
     * Looks the room up through the room DAO. A missing room gives false; otherwise the result is
     * true when the author is anyone other than the room's member.
     */
    public boolean isConsultant() {
        final YiChatRoom chatRoom = YiChatRoomDAO.instance().getChatRoom(chatRoomId);
        if (chatRoom == null) {
            return false;
        }
        return chatRoom.getMember().userId != getAuthorId();
    }

    public boolean isMyProfileMessage(YiMember profile) {
        return isConsultant();
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Must match writeToParcel's field order exactly, because a mismatch shifts every later read.
     */
    public void readFromParcel(Parcel parcel) {
        messageType = ChatMessageType.valueOf(parcel.readInt());
        id = parcel.readLong();
        accountId = parcel.readLong();
        chatRoomId = parcel.readLong();
        authorId = parcel.readLong();
        sendAt = parcel.readLong();
        message = parcel.readString();
        setAttachment(parcel.readString());
        sendingLogId = parcel.readLong();
        status = Status.valueOf(parcel.readInt());
        prevId = parcel.readLong();
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAttachment(String attachment) {
        // make afterSetAttachment called after attachment set
        this.attachment = attachment;
        afterSetAttachment();
    }

    /**
     * Runs after every setAttachment call, including the ones made by the JSON, cursor and parcel
     * readers; it is empty here and subclasses can override it.
     */
    public void afterSetAttachment() {

    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    /**
     * An unknown code becomes UNDEFINED through ChatMessageType.valueOf.
     */
    public void setChatMessageType(int chatMessageType) {
        messageType = ChatMessageType.valueOf(chatMessageType);
    }

    public void setChatMessageType(ChatMessageType chatMessageType) {
        this.messageType = chatMessageType;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setManagerId(long managerId) {
        this.managerId = managerId;
    }

    public void setMessage(String message) {
        setMessage(message, false);
    }

    /**
     * Only non-blank text replaces the current message unless ignoreBlankCheck is true; for
     * example, setMessage("  ") keeps the old value, while setMessage("  ", true) stores the blank
     * text.
     */
    public void setMessage(String message, boolean ignoreBlankCheck) {
        if (ignoreBlankCheck || !StringUtils.isBlank(message)) {
            this.message = message;
        }
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    public void setSendingLogId(long sendingLogId) {
        this.sendingLogId = sendingLogId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Converts sendAt from seconds to milliseconds. The given author is kept when it has the log's
     * author id; otherwise the author is made from that id.
     */
    public ChatLog toChatLog(int profileId, Author author) {
        ChatLog chatLog = new ChatLog();

        chatLog.id = id;
        chatLog.chatRoomId = chatRoomId;
        chatLog.prevId = prevId;
        chatLog.sendAt = sendAt * 1000L;
        // Maps this model's type id to the chat package's own type id; a null type falls back to
        // UNDEFINED's id, -999999.
        chatLog.type = (this.messageType != null) ? com.kakao.rocket.chat.ChatMessageType.convert(this.messageType.getId()).getId() : ChatMessageType.UNDEFINED.getId();
        chatLog.profileId = profileId;
        chatLog.message = message;

        if (author == null || author.getId() != authorId) {
            chatLog.author = new Author(authorId);
        } else {
            chatLog.author = author;
        }

        chatLog.orderConfirmed = 0;

        return chatLog;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(COL_ID, id);
        cv.put(COL_ACCOUNT_ID, accountId);
        cv.put(COL_TYPE, messageType.id);
        cv.put(COL_TEXT, message);
        cv.put(COL_CHAT_ROOM_ID, chatRoomId);
        cv.put(COL_AUTHOR_ID, authorId);
        cv.put(COL_SEND_AT, sendAt);
        cv.put(COL_ATTACHMENT, attachment);
        cv.put(COL_PREV_ID, prevId);
        return cv;
    }

    @Override
    public String toString() {
        return "YiChatLog{" +
                "id=" + id +
                ", accountId=" + accountId +
                ", chatRoomId=" + chatRoomId +
                ", authorId=" + authorId +
                ", managerId=" + managerId +
                ", messageType=" + messageType +
                ", sendAt=" + sendAt +
                ", message='" + message + '\'' +
                ", attachment='" + attachment + '\'' +
                ", prevId=" + prevId +
                ", sendingLogId=" + sendingLogId +
                ", status=" + status +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(messageType.id);
        parcel.writeLong(id);
        parcel.writeLong(accountId);
        parcel.writeLong(chatRoomId);
        parcel.writeLong(authorId);
        parcel.writeLong(sendAt);
        parcel.writeString(message);
        parcel.writeString(attachment);
        parcel.writeLong(sendingLogId);
        parcel.writeInt(Status.SENT.ordinal());
        parcel.writeLong(prevId);
    }

    @Override
    public int compareTo(YiChatLog another) {
        if (id < another.id) return -1;
        if (id > another.id) return 1;

        return 0;
    }

    public static Comparator<YiChatLog> COMPARATOR = new Comparator<YiChatLog>() {
        public int compare(YiChatLog one, YiChatLog other) {
            return one.compareTo(other);
        }
    };

    /**
     * Send state of a log, converted to and from ints by ordinal, so reordering the constants
     * changes the meaning of values already parcelled.
     */
    public enum Status {
        UNKNOWN, SENT, SENDING, FAIL;

        /**
         * Searches by ordinal: 2 gives SENDING, and any value out of range gives UNKNOWN.
         */
        public static Status valueOf(int value) {
            for (Status status : Status.values()) {
                if (status.ordinal() == value) {
                    return status;
                }
            }
            return Status.UNKNOWN;
        }
    }

    /**
     * Message type codes paired with display labels. Most labels are read from app resources when
     * the enum class first loads, so GlobalApplication's instance must exist by then.
     */
    public enum ChatMessageType {
        UNDEFINED(-999999, GlobalApplication.getInstance().getString(R.string.chat_message_type_unknown)),

        Feed(0, GlobalApplication.getInstance().getString(R.string.chat_message_type_unknown)),
        TimeLine(-1, GlobalApplication.getInstance().getString(R.string.chat_message_type_timestamp)),
        LastRead(-3, GlobalApplication.getInstance().getString(R.string.chat_message_type_lastread)),
        LostChatLogsFeed(-5, "undefined/*"),
        Text(1, GlobalApplication.getInstance().getString(R.string.chat_message_type_text)),
        Photo(2, GlobalApplication.getInstance().getString(R.string.chat_message_type_image)),
        Video(3, GlobalApplication.getInstance().getString(R.string.chat_message_type_video)),
        Contact(4, GlobalApplication.getInstance().getString(R.string.chat_message_type_contract)),
        Audio(5, GlobalApplication.getInstance().getString(R.string.chat_message_type_audio)),
        AnimatedEmoticon(6, GlobalApplication.getInstance().getString(R.string.chat_message_type_emoticon)),
        Link(9, "\uba54\uc2dc\uc9c0"),
        Sticker(12, GlobalApplication.getInstance().getString(R.string.chat_message_type_sticker)),
        Location(16, GlobalApplication.getInstance().getString(R.string.chat_message_type_location)),
        AnimatedSticker(20, GlobalApplication.getInstance().getString(R.string.chat_message_type_ani_sticker));
        int id;
        String value;

        private ChatMessageType(int id, String value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return this.id;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * Searches by code and returns UNDEFINED when no code matches; for example, 7 maps to
         * UNDEFINED while 0 maps to Feed.
         */
        public static ChatMessageType valueOf(int id) {
            for (ChatMessageType messageType : values()) {
                if (messageType.id == id) {
                    return messageType;
                }
            }
            return ChatMessageType.UNDEFINED;
        }
    }
}
