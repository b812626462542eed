/*
 * A photo chat log whose attachment text is parsed into a PhotoAttachment holding the photo's URL,
 * paths and size. The constructor fixes the message type to Photo. afterSetAttachment rebuilds
 * photoAttachment from the current attachment text each time it runs, so getPhotoAttachment
 * returns null until then, or when that text is empty or malformed.
 */
package com.kakao.rocket.db.yellowid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class YiPhotoChatLog extends YiChatLog {
	public static class PhotoAttachment implements Parcelable {
		public String url;
		public String path;
		public String localPath;
		public int width;
		public int height;

		/**
		 * progress and total are set only by setProgress and are written by neither toJSONString
		 * nor writeToParcel, so a JSON or parcel round trip leaves them at 0.
		 */
		public int progress;
		public int total;

		public void setProgress(int progress, int total) {
			this.progress = progress;
			this.total = total;
		}


		/**
		 * localPath goes under the key local_path. Null strings are dropped from the object by
		 * org.json and come back as empty strings through createFromJSON.
		 */
		public String toJSONString() {
			JSONObject obj = new JSONObject();
			try {
				obj.put("url", url);
				obj.put("path", path);
				obj.put("local_path", localPath);
				obj.put("width", width);
				obj.put("height", height);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return obj.toString();
		}

		public static PhotoAttachment createFromJSONString(String json) {
			if (StringUtils.isEmpty(json))
				return null;
			try {
				return createFromJSON(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		public static PhotoAttachment createFromJSON(JSONObject json) {
			if (json == null)
				return null;
			PhotoAttachment attachment = new PhotoAttachment();
			attachment.url = json.optString("url");
			attachment.path = json.optString("path");
			attachment.localPath = json.optString("local_path");
			attachment.width = json.optInt("width");
			attachment.height = json.optInt("height");
			return attachment;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order must match createFromParcel: three strings, then width and height.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.url);
			dest.writeString(this.path);
			dest.writeString(this.localPath);
			dest.writeInt(this.width);
			dest.writeInt(this.height);
		}

		public static final Creator<PhotoAttachment> CREATOR = new Creator<PhotoAttachment>() {
			public PhotoAttachment createFromParcel(Parcel source) {
				PhotoAttachment attachment = new PhotoAttachment();
				attachment.url = source.readString();
				attachment.path = source.readString();
				attachment.localPath = source.readString();
				attachment.width = source.readInt();
				attachment.height = source.readInt();
				return attachment;
			}

			public PhotoAttachment[] newArray(int size) {
				return new PhotoAttachment[size];
			}
		};
	}

	PhotoAttachment photoAttachment;

	public YiPhotoChatLog() {
		super();
		setChatMessageType(ChatMessageType.Photo);
	}

	@Override
	public void afterSetAttachment() {
		photoAttachment = PhotoAttachment.createFromJSONString(getAttachment());
	}

	public PhotoAttachment getPhotoAttachment() {
		return photoAttachment;
	}
}
