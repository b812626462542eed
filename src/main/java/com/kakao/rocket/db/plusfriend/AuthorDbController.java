/*
 * Maps Author objects to rows of the author table and holds that table's schema: column names, the
 * CREATE TABLE statement, and table-qualified names that other controllers use in joins. Writes go
 * through the BriteDatabase given at construction. delete removes a row by id, and insert replaces
 * any row with the same id.
 */
package com.kakao.rocket.db.plusfriend;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.kakao.rocket.chat.Author;
import com.squareup.sqlbrite3.BriteDatabase;

public class AuthorDbController {
	public static final String TABLE = "author";
	public static final String QUERY_TABLES = "author";

	public static final String ID = "id";
	public static final String NICK_NAME = "nick_name";
	public static final String UUID = "uuid";
	public static final String PROFILE_IMAGE_URL = "profile_image_url";
	public static final String FULL_PROFILE_IMAGE_URL = "full_profile_image_url";
	public static final String ORIGINAL_PROFILE_IMAGE_URL = "original_profile_image_url";
	public static final String DEACTIVATED_AT = "deactivated_at";

	public static final String[] COLUMNS = new String[] {
		ID,
		NICK_NAME,
		UUID,
		PROFILE_IMAGE_URL,
		FULL_PROFILE_IMAGE_URL,
		ORIGINAL_PROFILE_IMAGE_URL,
		DEACTIVATED_AT
	};

	/**
	 * id is the primary key, so insert with replace keeps one row per author id. deactivated_at is
	 * 0 when no value is given.
	 */
	public static final String CREATE_TABLE =
			"CREATE TABLE " + TABLE + "(" +
			ID + " INTEGER NOT NULL PRIMARY KEY," +
			NICK_NAME + " TEXT," +
			UUID + " TEXT," +
			PROFILE_IMAGE_URL + " TEXT," +
			FULL_PROFILE_IMAGE_URL + " TEXT," +
			ORIGINAL_PROFILE_IMAGE_URL + " TEXT, " +
			DEACTIVATED_AT + " INTEGER NOT NULL DEFAULT 0" +
			")";

	/**
	 * Alias for the author id in joined queries, because chat also has an id column;
	 * ChatDbController reads the author's id back under this name.
	 */
	public static String ALIAS_ID = "author_id";

	/**
	 * Table-qualified names keep columns unambiguous when author is joined with chat, which also
	 * has an id column.
	 */
	public static String QUERY_COLUMN_ID = TABLE + "." + ID;
	public static String QUERY_COLUMN_NICK_NAME = TABLE + "." + NICK_NAME;
	public static String QUERY_COLUMN_UUID = TABLE + "." + UUID;
	public static String QUERY_COLUMN_PROFILE_IMAGE_URL = TABLE + "." + PROFILE_IMAGE_URL;
	public static String QUERY_COLUMN_FULL_PROFILE_IMAGE_URL = TABLE + "." + FULL_PROFILE_IMAGE_URL;
	public static String QUERY_COLUMN_ORIGINAL_PROFILE_IMAGE_URL = TABLE + "." + ORIGINAL_PROFILE_IMAGE_URL;
	public static String QUERY_COLUMN_DEACTIVATED_AT = TABLE + "." + DEACTIVATED_AT;

	private static final String[] QUERY_COLUMNS = new String[] {
		QUERY_COLUMN_ID + " AS " + ALIAS_ID,
		QUERY_COLUMN_NICK_NAME,
		QUERY_COLUMN_UUID,
		QUERY_COLUMN_PROFILE_IMAGE_URL,
		QUERY_COLUMN_FULL_PROFILE_IMAGE_URL,
		QUERY_COLUMN_ORIGINAL_PROFILE_IMAGE_URL,
		QUERY_COLUMN_DEACTIVATED_AT
	};

	private BriteDatabase db;

	public AuthorDbController(@NonNull BriteDatabase db) {
		this.db = db;
	}

	public int delete(Author author) {
		// Deletes by the author's id only and returns the number of rows removed, which is 0 when
		// no row has that id.
		return db.delete(TABLE, ID + " = " + author.getId());
	}

	public long insert(Author author) {
		// 5: replace on conflict
		return db.insert(TABLE, 5, toContentValues(author));
	}

	/**
	 * Puts every column listed in COLUMNS, including id, so a replacing insert writes the whole
	 * row.
	 */
	public ContentValues toContentValues(Author author) {
		ContentValues values = new ContentValues();
		values.put(ID, author.getId());
		values.put(NICK_NAME, author.getNickname());
		values.put(UUID, author.getUuid());
		values.put(PROFILE_IMAGE_URL, author.getProfileImageUrl());
		values.put(FULL_PROFILE_IMAGE_URL, author.getFullProfileImageUrl());
		values.put(ORIGINAL_PROFILE_IMAGE_URL, author.getOriginalProfileImageUrl());
		values.put(DEACTIVATED_AT, author.getDeactivatedAt());
		return values;
	}
}
