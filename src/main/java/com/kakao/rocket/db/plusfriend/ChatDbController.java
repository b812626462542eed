/*
 * Stores chats in the chat table and reads them back joined with their talk user from the author
 * table. insert writes one chat row built by toContentValues, replacing any row with the same id.
 * find builds a SELECT filtered by profile and blocked flag, newest updated first, and runs it
 * through BriteDatabase. MAPPER turns each result row into a Chat via toChat, which fills the talk
 * user from the joined author columns and passes fixed values for the remaining constructor
 * arguments.
 */
package com.kakao.rocket.db.plusfriend;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import androidx.annotation.NonNull;

import com.kakao.rocket.chat.Author;
import com.kakao.rocket.chat.Chat;
import com.kakao.rocket.constant.StringKeySet;
import com.kakao.rocket.log.Logger;
import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

public class ChatDbController {
	public static final String TABLE = "chat";

	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String TALK_USER_ID = "talk_user_id";
	public static final String PROFILE_ID = "profile_id";
	public static final String UNREAD_COUNT = "unread_count";
	public static final String IS_BLOCKED = "is_blocked";
	public static final String UPDATED_AT = "updated_at";
	public static final String CREATED_AT = "created_at";
	public static final String LAST_LOG_ID = "lastlog_id";
	public static final String LAST_SEEN_LOG_ID = "last_seen_log_id";
	public static final String LAST_MESSAGE = "last_message";
	public static final String MEMO = "memo";

	public static final String[] COLUMNS = new String[] {
		ID,
		NAME,
		TALK_USER_ID,
		PROFILE_ID,
		UNREAD_COUNT,
		IS_BLOCKED,
		UPDATED_AT,
		CREATED_AT,
		LAST_LOG_ID,
		LAST_SEEN_LOG_ID,
		LAST_MESSAGE,
		MEMO
	};

	/**
	 * updated_at, created_at, lastlog_id and last_seen_log_id are NOT NULL with no default, so
	 * every insert must supply them; toContentValues puts all four.
	 */
	public static final String CREATE_TABLE =
			"CREATE TABLE " + TABLE + "(" +
			ID + " INTEGER NOT NULL PRIMARY KEY," +
			NAME + " TEXT," +
			TALK_USER_ID + " INTEGER," +
			PROFILE_ID + " INTEGER NOT NULL DEFAULT 0," +
			UNREAD_COUNT + " INTEGER," +
			IS_BLOCKED + " INTEGER NOT NULL DEFAULT 0," +
			UPDATED_AT + " INTEGER NOT NULL," +
			CREATED_AT + " INTEGER NOT NULL," +
			LAST_LOG_ID + " INTEGER NOT NULL," +
			LAST_SEEN_LOG_ID + " INTEGER NOT NULL," +
			LAST_MESSAGE + " TEXT," +
			MEMO + " TEXT" +
			")";

	/**
	 * chat and author both have an id column, so the query selects each under its own alias, and
	 * toChat reads both ids only by these aliases.
	 */
	private static String ALIAS_ID = "chat_id";
	private static String ALIAS_AUTHR_ID = AuthorDbController.ALIAS_ID;

	private static String QUERY_COLUMN_ID = TABLE + "." + ID;
	private static String QUERY_COLUMN_NAME = TABLE + "." + NAME;
	private static String QUERY_COLUMN_TALK_USER_ID = TABLE + "." + TALK_USER_ID;
	private static String QUERY_COLUMN_PROFILE_ID = TABLE + "." + PROFILE_ID;
	private static String QUERY_COLUMN_UNREAD_COUNT = TABLE + "." + UNREAD_COUNT;
	private static String QUERY_COLUMN_IS_BLOCKED = TABLE + "." + IS_BLOCKED;
	private static String QUERY_COLUMN_UPDATED_AT = TABLE + "." + UPDATED_AT;
	private static String QUERY_COLUMN_CREATED_AT = TABLE + "." + CREATED_AT;
	private static String QUERY_COLUMN_LAST_LOG_ID = TABLE + "." + LAST_LOG_ID;
	private static String QUERY_COLUMN_LAST_SEEN_LOG_ID = TABLE + "." + LAST_SEEN_LOG_ID;
	private static String QUERY_COLUMN_LAST_MESSAGE = TABLE + "." + LAST_MESSAGE;
	private static String QUERY_COLUMN_MEMO = TABLE + "." + MEMO;

	/**
	 * Only the author's id, nick name and profile image url are joined in; toChat sets just these
	 * three on the talk user.
	 */
	private static final String[] QUERY_COLUMNS = new String[] {
		QUERY_COLUMN_ID + " AS " + ALIAS_ID,
		QUERY_COLUMN_NAME,
		QUERY_COLUMN_TALK_USER_ID,
		QUERY_COLUMN_PROFILE_ID,
		QUERY_COLUMN_UNREAD_COUNT,
		QUERY_COLUMN_IS_BLOCKED,
		QUERY_COLUMN_UPDATED_AT,
		QUERY_COLUMN_CREATED_AT,
		QUERY_COLUMN_LAST_LOG_ID,
		QUERY_COLUMN_LAST_SEEN_LOG_ID,
		QUERY_COLUMN_LAST_MESSAGE,
		QUERY_COLUMN_MEMO,
		AuthorDbController.QUERY_COLUMN_ID + " AS " + ALIAS_AUTHR_ID,
		AuthorDbController.QUERY_COLUMN_NICK_NAME,
		AuthorDbController.QUERY_COLUMN_PROFILE_IMAGE_URL
	};

	/**
	 * The LEFT OUTER JOIN keeps chats whose talk_user_id matches no author row; those rows carry
	 * NULL in the author columns.
	 */
	public static final String QUERY_TABLES = TABLE +
			" LEFT OUTER JOIN " + AuthorDbController.TABLE +
			" ON " + QUERY_COLUMN_TALK_USER_ID + " = " + AuthorDbController.QUERY_COLUMN_ID;

	/**
	 * Both tables are passed to createQuery, so the query is tied to changes in either one.
	 */
	public static Collection<String> TABLES = Arrays.asList(TABLE, AuthorDbController.TABLE);

	public static Function<Cursor, Chat> MAPPER = ChatDbController::toChat;

	private static Chat toChat(Cursor cursor) throws Exception {
		// Read by alias, because after the join a plain id column name would be ambiguous.
		long id = Db.getLong(cursor, ALIAS_ID);
		String name = Db.getString(cursor, NAME);
		long talkUserId = Db.getLong(cursor, TALK_USER_ID);
		long lastLogId = Db.getLong(cursor, LAST_LOG_ID);
		int profileId = Db.getInt(cursor, PROFILE_ID);
		int unreadCount = Db.getInt(cursor, UNREAD_COUNT);
		boolean isBlocked = Db.getBoolean(cursor, IS_BLOCKED);
		long updatedAt = Db.getLong(cursor, UPDATED_AT);
		long createdAt = Db.getLong(cursor, CREATED_AT);
		long lastSeenLogId = Db.getLong(cursor, LAST_SEEN_LOG_ID);
		String lastMessage = Db.getString(cursor, LAST_MESSAGE);
		String memo = Db.getString(cursor, MEMO);

		Author talkUser = new Author();
		talkUser.setId(Db.getLong(cursor, ALIAS_AUTHR_ID));
		talkUser.setNickname(Db.getString(cursor, AuthorDbController.NICK_NAME));
		talkUser.setProfileImageUrl(Db.getString(cursor, AuthorDbController.PROFILE_IMAGE_URL));

		// The chat table has no column for pins, so each chat read here starts with an empty list.
		ArrayList<Long> pinIds = new ArrayList<>();

		return new Chat(
				id,
				name,
				talkUserId,
				lastLogId,
				profileId,
				unreadCount,
				isBlocked,
				false,
				false,
				false,
				false,
				false,
				0L,
				updatedAt,
				createdAt,
				lastSeenLogId,
				lastMessage,
				memo,
				talkUser,
				pinIds,
				null,
				0L,
				false);
	}

	private BriteDatabase db;

	public ChatDbController(@NonNull BriteDatabase db) {
		this.db = db;
	}

	public int delete(Chat chat) {
		return db.delete(TABLE, ID + " = " + chat.id);
	}

	public Single<List<Chat>> find(ChatParamsForFind params) {
		// is_blocked is compared with 1 or 0, the integers that a boolean put in toContentValues
		// is stored as.
		String where = QUERY_COLUMN_PROFILE_ID + " = " + params.profileId + " AND " +
				QUERY_COLUMN_IS_BLOCKED + " = " + (params.isBlockedChatList ? 1 : 0);
		String sortOrder =
				QUERY_COLUMN_UPDATED_AT + " DESC";
		// A limit of zero or less passes null, which means no LIMIT clause. For example, profileId
		// 3, limit 20 and not blocked give WHERE chat.profile_id = 3 AND chat.is_blocked = 0 ORDER
		// BY chat.updated_at DESC LIMIT 20.
		String limit = (params.limit <= 0) ? null : String.valueOf(params.limit);
		String query = SQLiteQueryBuilder.buildQueryString(
				false, QUERY_TABLES, QUERY_COLUMNS, where, null, null, sortOrder, limit);
		Logger.d(query);
		return find(query);
	}

	public long insert(Chat chat) {
		// 5: replace on conflict
		return db.insert(TABLE, 5, toContentValues(chat));
	}

	public ContentValues toContentValues(Chat chat) {
		ContentValues values = new ContentValues();
		values.put(ID, chat.id);
		values.put(NAME, chat.name);
		// talk_user_id is taken from the talk user's id, with 0 stored when talkUser is null.
		values.put(TALK_USER_ID, chat.talkUser != null ? chat.talkUser.getId() : 0L);
		values.put(PROFILE_ID, chat.profileId);
		values.put(UNREAD_COUNT, chat.unreadCount);
		values.put(IS_BLOCKED, chat.isBlocked);
		values.put(UPDATED_AT, chat.updatedAt);
		values.put(CREATED_AT, chat.createdAt);
		values.put(LAST_LOG_ID, chat.lastLogId);
		values.put(LAST_SEEN_LOG_ID, chat.lastSeenLogId);
		values.put(LAST_MESSAGE, chat.lastMessage);
		values.put(MEMO, chat.memo);
		return values;
	}

	public Single<List<Chat>> find(String query) {
		// mapToList turns each cursor row into a Chat with MAPPER, and subscribeOn runs the query
		// on the io scheduler. firstOrError takes only the first emitted list, so the Single
		// completes instead of following later table changes.
		return db.createQuery(TABLES, query)
		         .mapToList(MAPPER)
		         .subscribeOn(Schedulers.io())
		         .firstOrError();
	}


	/**
	 * Filter for find: the chats of profileId that are blocked or not per isBlockedChatList, at
	 * most limit rows when limit is positive. The fields are private but read directly by the
	 * enclosing class's find.
	 */
	public static class ChatParamsForFind {
		private int profileId;
		private int limit;
		private boolean isBlockedChatList;

		public ChatParamsForFind(int profileId, int limit, boolean isBlockedChatList) {
			this.profileId = profileId;
			this.limit = limit;
			this.isBlockedChatList = isBlockedChatList;
		}
	}
}
