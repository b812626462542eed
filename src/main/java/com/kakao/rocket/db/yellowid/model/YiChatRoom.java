/*
 * Holds one chat room's state and moves it between three forms: JSON through createFromJSON (which
 * fills only id), a Parcel through writeToParcel and CREATOR, and a database row through
 * toContentValues and the COL_ constants. The setters for log ids, last message and update time
 * ignore zero, blank or older values, so merges keep what is already known. Identity rests on the
 * id alone for equals and hashCode, while compareTo orders rooms newest first.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.db.yellowid.YiDatabaseStorable;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YiChatRoom implements Comparable<YiChatRoom>, YiDatabaseStorable<YiChatRoom>, Parcelable {

    /**
     * ID = "id";
     */
    private long id;

    /**
     * ACCOUNT_ID = "account_id";
     */
    private long accountId;
    /**
     * PROFILE_ID = "profile_id";
     */
    private long profileId;
    /**
     * NAME = "name";
     */
    private String name;
    /**
     * LAST_LOG_ID = "last_log_id";
     */
    private long lastLogId;
    /**
     * LAST_MESSAGE = "last_message";
     */
    private String lastMessage = "";
    /**
     * LAST_SEEN_LOG_ID = "last_seen_log_id";
     */
    private long lastSeenLogId;
    /**
     * UNREAD_COUNT = "unread_count";
     */
    private int unreadCount;
    /**
     * This flag has no column constant and toContentValues leaves it out, so it is carried only
     * through the parcel.
     */
    private boolean pushAlert;
    /**
     * BLOCKED = "blocked";
     */
    private boolean isBlocked;
    /**
     * MEMBER = "member"
     */
    private YiMember member;


    /**
     * UPDATED_AT = "updated_at";
     */
    private long updatedAt;
    /**
     * CREATED_AT = "created_at";
     */
    private long createdAt;

    public static final String COL_ID = "id";
    public static final String COL_ACCOUNT_ID = "account_id";
    public static final String COL_PROFILE_ID = "profile_id";
    public static final String COL_NAME = "name";
    public static final String COL_LAST_LOG_ID = "last_log_id";
    public static final String COL_LAST_MESSAGE = "last_message";
    public static final String COL_LAST_SEEN_LOG_ID = "last_seen_log_id";
    public static final String COL_UNREAD_COUNT = "unread_count";
    public static final String COL_BLOCKED = "blocked";
    public static final String COL_MEMBER = "member";
    public static final String COL_UPDATED_AT = "updated_at";
    public static final String COL_CREATED_AT = "created_at";

    public YiChatRoom() {

    }

    public long getLastLogId() {
        return lastLogId;
    }

    public boolean isGroupChat() {
        return false;
    }

    /**
     * A null array gives an empty list. Entries that are not JSON objects make createFromJSON
     * return null, and that null is still added, so the list keeps the array's length.
     */
    public static ArrayList<YiChatRoom> createArrayFromJSON(JSONArray array) {
        ArrayList<YiChatRoom> list = new ArrayList<YiChatRoom>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            YiChatRoom room = createFromJSON(array.optJSONObject(i));
            list.add(room);
        }
        return list;
    }

    /**
     * Only id is read; every other field keeps its default, such as lastMessage "" and updatedAt
     * 0.
     */
    public static YiChatRoom createFromJSON(JSONObject obj) {
        if(obj == null) return null;

        YiChatRoom room = new YiChatRoom();

        room.id = obj.optLong(StringKeySet.id);
        return room;
    }

    /**
     * Returns null for null input or for text that doesn't parse as a JSON object, after printing
     * the parse error.
     */
    public static YiChatRoom createFromJSONString(String resultString) {
        try {
            if (resultString == null) {
                return null;
            } else {
                return createFromJSON(new JSONObject(resultString));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Two rooms are equal when their ids match, whatever their other fields hold; hashCode relies
     * on the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof YiChatRoom) {
            YiChatRoom room = (YiChatRoom) o;
            return id == (room.id);
        } else {
            return false;
        }
    }

    public long getAccountId() {
        return accountId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public boolean getIsBlocked() {
        return isBlocked;
    }

    public long getLastSeenLogId() {
        return lastSeenLogId;
    }

    public String getLastMessage() {
        return lastMessage;
    }


    public long getLastUpdatedAtInMillis() {
        return updatedAt;
    }

    public YiMember getMember() {
        return member;
    }

    /**
     * When the stored name fails the StringUtils.isNoneEmpty check, this falls back to the member's
     * nickname, then to "" if there is no member.
     */
    public String getName() {
        if (StringUtils.isNoneEmpty(name)) {
            return name;
        } else {
            if (member != null) {
                return member.nickName;
            } else {
                return "";
            }
        }
    }

    public long getProfileId() {
        return profileId;
    }

    public boolean getPushAlert() {
        return pushAlert;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Gives Object's identity hash, bypassing the id-based hashCode below.
     */
    public int hashCodeOrigin() {
        return super.hashCode();
    }

    /**
     * The cast keeps only the low 32 bits of id, so ids that differ by a multiple of 2^32 share a
     * hash; equals still tells them apart.
     */
    @Override
    public int hashCode() {
        return (int) id;
    }

    public boolean isBlocked() {
        return isBlocked;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later value.
     */
    public final static Parcelable.Creator<YiChatRoom> CREATOR = new Parcelable.Creator<YiChatRoom>() {
        @Override
        public YiChatRoom createFromParcel(Parcel source) {

            YiChatRoom msg = new YiChatRoom();

            msg.id = source.readLong();
            msg.accountId = source.readLong();
            msg.profileId = source.readLong();
            msg.name = source.readString();
            msg.lastLogId = source.readLong();
            msg.lastMessage = source.readString();
            msg.lastSeenLogId = source.readLong();
            msg.unreadCount = source.readInt();
            // Booleans travel as "true"/"false" strings, and Boolean.parseBoolean turns anything
            // else, including null, into false.
            msg.pushAlert = Boolean.parseBoolean(source.readString());
            msg.isBlocked = Boolean.parseBoolean(source.readString());
            // If the member text isn't valid JSON, member stays null. The string has already been
            // consumed, though, so updatedAt and createdAt are still read from the right place.
            try {
                msg.member = YiMember.createFromJSON((new JSONObject(source.readString())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.updatedAt = source.readLong();
            msg.createdAt = source.readLong();
            return msg;
        }

        @Override
        public YiChatRoom[] newArray(int size) {
            return new YiChatRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(accountId);
        dest.writeLong(profileId);
        dest.writeString(name);
        dest.writeLong(lastLogId);
        dest.writeString(lastMessage);
        dest.writeLong(lastSeenLogId);
        dest.writeInt(unreadCount);
        dest.writeString(String.valueOf(pushAlert));
        dest.writeString(String.valueOf(isBlocked));
        // member must be non-null here, because its JSON form is written; createFromParcel parses
        // it back with YiMember.createFromJSON.
        dest.writeString(member.toJSONObject().toString());
        dest.writeLong(updatedAt);
        dest.writeLong(createdAt);
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * A zero id is ignored, so this can only replace the value with a non-zero one and never clear
     * it back to 0.
     */
    public void setLastLogId(long lastLogId) {
        if (lastLogId != 0) {
            this.lastLogId = lastLogId;
        }
    }

    public void setLastMessage(String lastMessage) {
        setLastMessage(lastMessage, false);
    }

    /**
     * Unless forced, a blank or null message leaves the current one in place; StringUtils.isBlank
     * treats null, "" and whitespace-only text as blank.
     */
    public void setLastMessage(String lastMessage, boolean forceUpdate) {
        if (forceUpdate || !StringUtils.isBlank(lastMessage)) {
            this.lastMessage = lastMessage;
        }
    }

    /**
     * Zero is ignored here too, so a stored non-zero value survives a merge that carries 0.
     */
    public void setLastSeenLogId(long lastSeenLogId) {
        if (lastSeenLogId != 0) {
            this.lastSeenLogId = lastSeenLogId;
        }
    }

    /**
     * Sets the updatedAt field if the new value is later, or always when forced.
     *
     * @param lastUpdatedAt new update time
     * @param forceUpdate   true if you want to force update
     */
    public void setLastUpdatedAt(long lastUpdatedAt, boolean forceUpdate) {
        // Example: with updatedAt 100, passing 90 changes nothing and passing 120 sets it to 120;
        // with forceUpdate true, 90 is accepted as well.
        if (forceUpdate || (updatedAt < lastUpdatedAt)) {
            updatedAt = lastUpdatedAt;
        }
    }

    public void setMember(YiMember member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setPushAlert(boolean pushAlert) {
        this.pushAlert = pushAlert;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Goes through the non-forced path, so it can only move updatedAt later.
     */
    public void setUpdatedAt(long updatedAt) {
        setLastUpdatedAt(updatedAt, false);
    }

    /**
     * getName() is stored, so an empty name is saved as the member's nickname or "". getMember()
     * must be non-null for the member JSON. Blocked is put as a boolean, which populateObject
     * reads back as an int greater than 0.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(COL_ID, getId());
        cv.put(COL_PROFILE_ID, getProfileId());
        cv.put(COL_NAME, getName());
        cv.put(COL_LAST_LOG_ID, getLastLogId());
        cv.put(COL_LAST_MESSAGE, getLastMessage());
        cv.put(COL_LAST_SEEN_LOG_ID, getLastSeenLogId());
        cv.put(COL_UNREAD_COUNT, getUnreadCount());
        cv.put(COL_BLOCKED, isBlocked());
        cv.put(COL_MEMBER, getMember().toJSONObject().toString());
        cv.put(COL_UPDATED_AT, getUpdatedAt());
        cv.put(COL_CREATED_AT, getCreatedAt());
        return cv;
    }

    @Override
    public long getPrimaryKey() {
        return getId();
    }

    /**
     * Sorts by updatedAt descending, then by id descending on ties. Rooms (id 5, 200), (id 9, 100)
     * and (id 7, 200) come out in the order 7, 5, 9. The result is 0 only when both fields match.
     */
    @Override
    public int compareTo(YiChatRoom another) {
        if (updatedAt < another.updatedAt) {
            return 1;
        } else if (updatedAt > another.updatedAt) {
            return -1;
        } else if (id < another.id) {
            return 1;
        } else if (id > another.id) {
            return -1;
        } else {
            return 0;
        }
    }
}
