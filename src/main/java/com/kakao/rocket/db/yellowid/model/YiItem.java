/*
 * Maps one row of the item table to an object and back. populateObject reads a row from the cursor
 * that getCursor returns. It takes id, category and set_order from their own columns and the rest
 * from keys in the COL_V text. toContentValues goes the other way, with getVValue writing every
 * field back under its key. Rows are matched by their string id through getPrimaryCondition,
 * createOrUpdate inserts first and updates on a constraint clash, and compareTo uses the same
 * set_order ordering as the cursor.
 */
package com.kakao.rocket.db.yellowid.model;

import android.content.ContentValues;
import android.content.res.Resources;

import com.kakao.rocket.db.yellowid.YiBaseRecord;
import com.kakao.rocket.db.yellowid.YiDatabaseAdapter;
import com.kakao.rocket.log.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class YiItem extends YiBaseRecord implements Comparable<YiItem> {
	public static final String TABLE_NAME = "item";
	public static final String COL_ID = "id";
	public static final String COL_SET_ORDER = "set_order";
	public static final String COL_V = "v";
	public static final String COL_SV = "sv";
	public static final String COL_CATEGORY = "category";
	public static final String COL_JS_TITLE = "title";
	public static final String COL_JS_NAME = "name";
	public static final String COL_JS_TITLE_IMAGE = "title_image";
	public static final String COL_JS_VERSION = "version";
	public static final String COL_JS_TOTAL_TEXT = "total_text";
	public static final String COL_JS_DOWNLOAD_COMPLETE = "download_complete";
	public static final String COL_JS_ICON_ON = "icon_on_url";
	public static final String COL_JS_ICON_OFF = "icon_off_url";
	public static final String COL_JS_DESCRIPTION = "description";
	public static final String COL_JS_KIND = "kind";
	public static final String COL_JS_PACK_SIZE = "pack_size";
	public static final String COL_JS_EMBEDDED = "embedded";
	public static final String COL_JS_EMBEDDED_DOWNLOAD_COUNT = "embedded_count";

	public static final String COL_JS_EXPIRED_AT = "expired_at";
	public static final String COL_JS_IS_EXPIRED = "is_expired";
	public static final String COL_JS_IS_UPDATED = "is_updated";
	public static final String COL_JS_IS_PURCHASABLE = "is_purchasable";

	public static final String DEFAULT_EMOTICON = "0";
	private static final String[] REMOVAL_EMBEDDED_EMOTICON_IDS = new String[]{"2202001", "2202002"};
	/**
	 * isEmbeddedId matches an id against these by exact string equality; getEmbeddedItemIndex
	 * returns a position in this array, 0 to 2, or -1 when nothing matches.
	 */
	public static final String[] EMBEDDED_EMOTICON_IDS = new String[]{"2200001", "2200002", "4400002"};

	private String id;
	/**
	 * name and title start as empty strings rather than null, so toString and getVValue see ""
	 * until a setter or populateObject replaces them; populateObject sets both without a has
	 * check.
	 */
	private String name = "";
	private String title = "";
	private String titleImage;
	private String version;
	private boolean downComplete;
	private String iconOn;
	private String iconOff;
	private String description;
	private long expiredAt;
	private boolean expired;
	private boolean updated;
	private boolean purchasable;
	/**
	 * Bytes written to the COL_SV column by toContentValues.
	 */
	private byte[] resource;
	private int itemOrder;
	/**
	 * Kept raw here: getEmbeddedDownloadCount clamps negatives to 0, but toString prints the raw
	 * value.
	 */
	private int embeddedCount = 0;
	private boolean embedded;
	private int category;
	private int totalText;
	private long packSize;
	private int kind;

	public String getItemPrimaryKey() {
		return id;
	}

	/**
	 * Always -1: rows are identified by the string id instead, through getPrimaryCondition.
	 */
	@Override
	public long getPrimarykey() {
		return -1;
	}

	/**
	 * Builds a WHERE fragment on the id column, e.g. id a'b gives id='a''b'; a null id becomes the
	 * text null through String.valueOf, giving id='null'.
	 */
	@Override
	protected String getPrimaryCondition() {
		// quotes in the key are doubled so the condition stays a single literal
		return String.format(Locale.US, "%s='%s'", getPrimaryColumnName(),
				String.valueOf(getItemPrimaryKey()).replace("'", "''"));
	}

	@Override
	public String getPrimaryColumnName() {
		return COL_ID;
	}

	public static YiItem createItem(String id) {
		return new YiItem();
	}

	public static List<YiItem> get() throws Exception {
		return null;
	}

	/**
	 * Queries every column of every row in ascending set_order; the cursor is returned open and is
	 * not closed here.
	 */
	public static Cursor getCursor() throws NullPointerException, Resources.NotFoundException, IOException {
		YiDatabaseAdapter adapter = YiDatabaseAdapter.getInstance();

		return adapter.getDB().query(TABLE_NAME, null, null, null, null, null, COL_SET_ORDER + " asc");
	}

	/**
	 * Any exception while reading is logged and swallowed, so the result may be null when the
	 * first read fails, or an item filled only up to the failing step.
	 */
	public static YiItem populateObject(Cursor cursor) throws Resources.NotFoundException, IOException {
		YiItem item = null;

		try {
			item = createItem(cursor.getString(cursor.getColumnIndex(COL_ID)));
			// Every jv read below depends on the text loaded here from COL_V; id, category and
			// set_order come straight from their columns instead.
			item.jv.setV(cursor.getString(cursor.getColumnIndex(COL_V)));
			item.setId(cursor.getString(cursor.getColumnIndex(COL_ID)));
			item.setCategory(cursor.getInt(cursor.getColumnIndex(COL_CATEGORY)));
			item.setItemOrder(cursor.getInt(cursor.getColumnIndex(COL_SET_ORDER)));
			item.setName(item.jv.getVValue(COL_JS_NAME));
			item.setTitle(item.jv.getVValue(COL_JS_TITLE));

			// Each optional key is copied only when jv.has reports it, so an absent key leaves the
			// field at its Java default (null, 0 or false); the boolean reads also pass false as a
			// fallback.
			if (item.jv.has(COL_JS_TITLE_IMAGE)) {
				item.setTitleImage(item.jv.getVValue(COL_JS_TITLE_IMAGE));
			}

			if (item.jv.has(COL_JS_VERSION)) {
				item.setVersion(item.jv.getVValue(COL_JS_VERSION));
			}

			if (item.jv.has(COL_JS_KIND)) {
				item.setKind(item.jv.getVIntValue(COL_JS_KIND));
			}

			if (item.jv.has(COL_JS_ICON_ON)) {
				item.setIconOn(item.jv.getVValue(COL_JS_ICON_ON));
			}

			if (item.jv.has(COL_JS_ICON_OFF)) {
				item.setIconOff(item.jv.getVValue(COL_JS_ICON_OFF));
			}

			if (item.jv.has(COL_JS_DOWNLOAD_COMPLETE)) {
				item.setDownComplete(item.jv.getVBooleanValue(COL_JS_DOWNLOAD_COMPLETE, false));
			}

			if (item.jv.has(COL_JS_DESCRIPTION)) {
				item.setDescription(item.jv.getVValue(COL_JS_DESCRIPTION));
			}

			if (item.jv.has(COL_JS_TOTAL_TEXT)) {
				item.setTotalText(item.jv.getVIntValue(COL_JS_TOTAL_TEXT));
			}

			if (item.jv.has(COL_JS_PACK_SIZE)) {
				item.setPackSize(item.jv.getVLongValue(COL_JS_PACK_SIZE));
			}

			if (item.jv.has(COL_JS_EMBEDDED)) {
				item.setEmbedded(item.jv.getVBooleanValue(COL_JS_EMBEDDED, false));
			}

			if (item.jv.has(COL_JS_EMBEDDED_DOWNLOAD_COUNT)) {
				item.setEmbeddedDownloadCount(item.jv.getVIntValue(COL_JS_EMBEDDED_DOWNLOAD_COUNT));
			}

			if (item.jv.has(COL_JS_EXPIRED_AT)) {
				item.setExpiredAt(item.jv.getVLongValue(COL_JS_EXPIRED_AT));
			}

			if (item.jv.has(COL_JS_IS_EXPIRED)) {
				item.setIsExpired(item.jv.getVBooleanValue(COL_JS_IS_EXPIRED, false));
			}

			if (item.jv.has(COL_JS_IS_UPDATED)) {
				item.setIsUpdated(item.jv.getVBooleanValue(COL_JS_IS_UPDATED, false));
			}

			if (item.jv.has(COL_JS_IS_PURCHASABLE)) {
				item.setIsPurchasable(item.jv.getVBooleanValue(COL_JS_IS_PURCHASABLE, false));
			}
		} catch (Exception e) {
			Logger.e(e);
		}

		return item;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put(COL_ID, getId());
		cv.put(COL_CATEGORY, getCategory());
		cv.put(COL_SET_ORDER, getItemOrder());
		// resource may be null, in which case a null is put for this column.
		cv.put(COL_SV, resource);
		// getVValue may return null if building the text failed, and calling it also rewrites
		// every key in jv from the current fields.
		cv.put(COL_V, getVValue());
		return cv;
	}

	/**
	 * An insert is tried first; a SQLiteConstraintException, such as a clash with an existing row,
	 * is logged as a warning and the row is updated instead. Other exceptions from createOrThrow
	 * are not caught here.
	 */
	@Override
	public void createOrUpdate() {
		try {
			createOrThrow();
		} catch (SQLiteConstraintException e) {
			Logger.w(e);
			update();
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleImage() {
		return titleImage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	public String getIconOn() {
		return iconOn;
	}

	public void setIconOn(String iconOn) {
		this.iconOn = iconOn;
	}

	public String getIconOff() {
		return iconOff;
	}

	public void setIconOff(String iconOff) {
		this.iconOff = iconOff;
	}

	public boolean isDownComplete() {
		return downComplete;
	}

	public void setDownComplete(boolean downComplete) {
		this.downComplete = downComplete;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getTotalText() {
		return totalText;
	}

	public long getPackSize() {
		return packSize;
	}

	public void setTotalText(int totalText) {
		this.totalText = totalText;
	}

	public void setPackSize(long packSize) {
		this.packSize = packSize;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public void setEmbeddedDownloadCount(int embeddedCount) {
		this.embeddedCount = embeddedCount;
	}

	/**
	 * Negative counts read as 0: -3 gives 0 and 4 gives 4. getVValue stores this clamped value.
	 */
	public int getEmbeddedDownloadCount() {
		return embeddedCount < 0 ? 0 : embeddedCount;
	}

	public boolean isEmbeddedId() {
		return getEmbeddedItemIndex(id) != -1;
	}

	/**
	 * Linear search by exact string equality; a null itemId matches nothing because equals on a
	 * non-null id returns false for null, so it yields -1.
	 */
	private static int getEmbeddedItemIndex(String itemId) {
		int i = 0;
		for (String id : EMBEDDED_EMOTICON_IDS) {
			if (id.equals(itemId)) {
				return i;
			}
			i += 1;
		}
		return -1;
	}

	public boolean isDownloadable() {
		return isDownloadable(id);
	}

	/**
	 * Requires the StringUtils check to pass and the id to differ from DEFAULT_EMOTICON. So "0" is never
	 * downloadable.
	 */
	public static boolean isDownloadable(String id) {
		return StringUtils.isNotBlank(id) && !DEFAULT_EMOTICON.equals(id);
	}

	public int getItemOrder() {
		return itemOrder;
	}

	public void setItemOrder(int itemOrder) {
		this.itemOrder = itemOrder;
	}

	public long getExpiredAt() {
		return expiredAt;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean isUpdated() {
		return updated;
	}

	public boolean isPurchasable() {
		return purchasable;
	}

	public void setExpiredAt(long expiredAt) {
		this.expiredAt = expiredAt;
	}

	public void setIsExpired(boolean expired) {
		this.expired = expired;
	}

	public void setIsUpdated(boolean updated) {
		this.updated = updated;
	}

	public void setIsPurchasable(boolean purchasable) {
		this.purchasable = purchasable;
	}

	/**
	 * Ascending by itemOrder, the same order getCursor sorts by: orders 3 and 5 give -2, so 3
	 * comes first; equal orders give 0.
	 */
	@Override
	public int compareTo(YiItem another) {
		return getItemOrder() - another.getItemOrder();
	}

	/**
	 * populateObject goes through this form via createItem. The other two constructors also bind
	 * the item table name, and they set id and name directly without touching the stored text.
	 */
	public YiItem() {
		super(TABLE_NAME);
	}

	public YiItem(String name, String id) {
		super(TABLE_NAME);
		this.name = name;
		this.id = id;
	}

	public YiItem(String name, String id, int itemOrder) {
		super(TABLE_NAME);
		this.name = name;
		this.id = id;
		this.itemOrder = itemOrder;
	}

	/**
	 * Writes every field into jv under its key, overwriting what populateObject loaded, then
	 * returns jv.getV(). Any exception is logged and null is returned instead, with jv possibly
	 * already partly updated.
	 */
	public String getVValue() {
		try {
			jv.setVObject(COL_JS_NAME, getName());
			jv.setVObject(COL_JS_TITLE, getTitle());
			jv.setVObject(COL_JS_TITLE_IMAGE, getTitleImage());
			jv.setVObject(COL_JS_VERSION, getVersion());
			jv.setVObject(COL_JS_KIND, getKind());
			jv.setVObject(COL_JS_ICON_ON, getIconOn());
			jv.setVObject(COL_JS_ICON_OFF, getIconOff());
			jv.setVObject(COL_JS_DOWNLOAD_COMPLETE, isDownComplete());
			jv.setVObject(COL_JS_DESCRIPTION, getDescription());
			jv.setVObject(COL_JS_TOTAL_TEXT, getTotalText());
			jv.setVObject(COL_JS_PACK_SIZE, getPackSize());
			jv.setVObject(COL_JS_EMBEDDED, isEmbedded());
			jv.setVObject(COL_JS_EMBEDDED_DOWNLOAD_COUNT, getEmbeddedDownloadCount());
			jv.setVObject(COL_JS_EXPIRED_AT, getExpiredAt());
			jv.setVObject(COL_JS_IS_EXPIRED, isExpired());
			jv.setVObject(COL_JS_IS_UPDATED, isUpdated());
			jv.setVObject(COL_JS_IS_PURCHASABLE, isPurchasable());

			return jv.getV();
		} catch (Exception e) {
			Logger.e(e);
		}
		return null;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "class:%s ", YiItem.class.getCanonicalName()) +
				String.format(Locale.US, "id:%s ", id) +
				String.format(Locale.US, "category:%s ", category) +
				String.format(Locale.US, "name:%s ", name) +
				String.format(Locale.US, "title:%s ", title) +
				String.format(Locale.US, "setOrder:%s ", itemOrder) +
				String.format(Locale.US, "embedded:%s ", embedded) +
				String.format(Locale.US, "downComplete:%s ", downComplete) +
				String.format(Locale.US, "embedded count:%d ", embeddedCount) +
				String.format(Locale.US, "expired:%s ", expired) +
				String.format(Locale.US, "updated:%s ", updated) +
				String.format(Locale.US, "purchasable:%s ", purchasable);
	}

	/**
	 * Sets only the four expiry fields and saves nothing. A missing key resets its field to 0 or
	 * false rather than keeping the old value. A present is_* value that is neither a boolean nor
	 * the string true or false makes getBoolean throw JSONException.
	 */
	public void putJSONObject(JSONObject json) throws JSONException {
		setExpiredAt(json.optLong(COL_JS_EXPIRED_AT, 0));
		setIsExpired(json.has(COL_JS_IS_EXPIRED) ? json.getBoolean(COL_JS_IS_EXPIRED) : false);
		setIsUpdated(json.has(COL_JS_IS_UPDATED) ? json.getBoolean(COL_JS_IS_UPDATED) : false);
		setIsPurchasable(json.has(COL_JS_IS_PURCHASABLE) ? json.getBoolean(COL_JS_IS_PURCHASABLE) : false);
	}

}
