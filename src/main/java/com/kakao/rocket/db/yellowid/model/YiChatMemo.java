/*
 * Holds a text memo for one chat. getPrimaryKey returns chatId, so the storage layer identifies
 * the memo by its chat. toContentValues writes the two columns. A parcel carries chatId and then
 * message, and CREATOR reads them back in that order, so any new field must go into both at the
 * same position.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.rocket.db.yellowid.YiDatabaseStorable;

public class YiChatMemo implements YiDatabaseStorable<YiChatMemo>, Parcelable {

    public static final String COL_CHAT_ID = "chat_id";
    public static final String COL_MESSAGE = "message";

    /**
     * Zero until setChatId or CREATOR assigns it.
     */
    private long chatId;
    /**
     * Null until it is set, and then stored as given; no blank check is applied.
     */
    private String message;

    static final public Parcelable.Creator<YiChatMemo> CREATOR = new Parcelable.Creator<YiChatMemo>() {
        public YiChatMemo createFromParcel(Parcel in) {
            YiChatMemo info = new YiChatMemo();
            info.chatId = in.readLong();
            info.message = in.readString();
            return info;
        }

        public YiChatMemo[] newArray(int size) {
            return new YiChatMemo[size];
        }
    };

    public long getChatId() {
        return chatId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public long getPrimaryKey() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(COL_CHAT_ID, chatId);
        cv.put(COL_MESSAGE, message);
        return cv;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeLong(chatId);
        parcel.writeString(message);
    }
}
