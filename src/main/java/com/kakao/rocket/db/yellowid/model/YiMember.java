/*
 * Holds one chat member's id, nickname and two profile image URLs, and converts it to and from
 * JSON, an Android Parcel and an Author. Both JSON directions use the same keys, so a list written
 * by createJsonFromList can be read back by createArrayFromJSON.
 */
package com.kakao.rocket.db.yellowid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kakao.rocket.chat.Author;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YiMember implements Parcelable {

	public long userId;
	public String nickName;
	public String profileImageUrl;
	public String fullProfileImageUrl;

	public YiMember() {
	}

	@Override
	public String toString() {
		return "YiMember{" +
				"userId=" + userId +
				", nickName='" + nickName + '\'' +
				", profileImageUrl='" + profileImageUrl + '\'' +
				", fullProfileImageUrl='" + fullProfileImageUrl + '\'' +
				'}';
	}

	/**
	 * A null array gives an empty list. An entry that is not an object becomes a null element,
	 * because optJSONObject returns null and createFromJSON passes it through.
	 */
	public static ArrayList<YiMember> createArrayFromJSON(JSONArray json) {
		ArrayList<YiMember> members = new ArrayList<YiMember>();
		if (json == null)
			return members;
		for (int i = 0; i < json.length(); i++) {
			members.add(createFromJSON(json.optJSONObject(i)));
		}
		return members;
	}

	public static YiMember createFromJSON(JSONObject memberObject) {
		if (memberObject == null)
			return null;
		YiMember member = new YiMember();
		member.userId = memberObject.optLong("userId");
		member.nickName = memberObject.optString("nickName");
		member.profileImageUrl = memberObject.optString("profileImageUrl");
		member.fullProfileImageUrl = memberObject.optString("fullProfileImageUrl");
		return member;
	}


	/**
	 * members and each of its elements must be non-null.
	 */
	public static JSONArray createJsonFromList(List<YiMember> members) {
		JSONArray json = new JSONArray();
		for (YiMember member : members) {
			json.put(member.toJSONObject());
		}

		return json;
	}

	/**
	 * org.json drops a key whose value is null, so a null nickName is omitted here and comes back
	 * as an empty string through optString in createFromJSON.
	 */
	public JSONObject toJSONObject() {
		JSONObject memberObject = new JSONObject();
		try {
			memberObject.put("userId", userId);
			memberObject.put("nickName", nickName);
			memberObject.put("profileImageUrl", profileImageUrl);
			memberObject.put("fullProfileImageUrl", fullProfileImageUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return memberObject;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must match createFromParcel exactly: one long, then nickName,
	 * profileImageUrl and fullProfileImageUrl as strings.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.userId);
		dest.writeString(this.nickName);
		dest.writeString(this.profileImageUrl);
		dest.writeString(this.fullProfileImageUrl);
	}

	public static final Creator<YiMember> CREATOR = new Creator<YiMember>() {
		public YiMember createFromParcel(Parcel source) {
			YiMember member = new YiMember();
			member.userId = source.readLong();
			member.nickName = source.readString();
			member.profileImageUrl = source.readString();
			member.fullProfileImageUrl = source.readString();
			return member;
		}

		public YiMember[] newArray(int size) {
			return new YiMember[size];
		}
	};

	public Author toAuthor() {
		Author author = new Author();
		author.setId(userId);
		author.setNickname(nickName);
		author.setProfileImageUrl(profileImageUrl);
		author.setFullProfileImageUrl(fullProfileImageUrl);
		return author;
	}
}
