/*
 * Maps a profile's two ids, uuid, name and image URLs to ContentValues for storage, one column per
 * field.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;

import com.kakao.rocket.db.yellowid.YiDatabaseStorable;

public class YiProfile implements YiDatabaseStorable<YiProfile> {
	public static final String COL_ID = "id";
	public static final String COL_PROFILE_ID = "profile_id";
	public static final String COL_UUID = "uuid";
	public static final String COL_NAME = "name";
	public static final String COL_PROFILE_IMAGE_URL = "profile_image_url";
	public static final String COL_FULL_PROFILE_IMAGE_URL = "full_profile_image_url";
	public static final String COL_ORIGINAL_PROFILE_IMAGE_URL = "original_profile_image_url";


	/**
	 * id and profileId are separate columns; a default 0 in either is stored as 0 rather than left
	 * out.
	 */
	public long id;
	public long profileId;
	public String uuid;
	public String name;
	public String profileImageUrl;
	public String fullProfileImageUrl;
	public String originalProfileImageUrl;

	/**
	 * The key reported is profileId, not id, although toContentValues writes both as columns.
	 */
	@Override
	public long getPrimaryKey() {
		return profileId;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(COL_ID, id);
		cv.put(COL_PROFILE_ID, profileId);
		cv.put(COL_UUID, uuid);
		cv.put(COL_NAME, name);
		cv.put(COL_PROFILE_IMAGE_URL, profileImageUrl);
		cv.put(COL_FULL_PROFILE_IMAGE_URL, fullProfileImageUrl);
		cv.put(COL_ORIGINAL_PROFILE_IMAGE_URL, originalProfileImageUrl);

		return cv;
	}
}
