package com.kakao.rocket.db.yellowid;

import com.kakao.rocket.log.Logger;

import java.util.Iterator;

import net.sqlcipher.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON object kept in one text column of a legacy record (the "v" column): fields that have
 * no column of their own are read and written here by key, and the whole object goes back to the
 * column as one string. A null or unreadable value gives an empty object.
 */
public class YiJSONColumnMapper {

    private final String columnName;
    private JSONObject v = new JSONObject();

    public YiJSONColumnMapper(String columnName) {
        this.columnName = columnName;
    }

    public String getV() {
        return v.toString();
    }

    public void setV(String json) {
        v = new JSONObject();
        if (json == null) {
            return;
        }
        try {
            v = new JSONObject(json);
        } catch (JSONException e) {
            Logger.w(e);
        }
    }

    /**
     * Reads this mapper's column from the cursor's current row.
     */
    public void setV(Cursor c) {
        setV(c.getString(c.getColumnIndex(columnName)));
    }

    public boolean has(String key) {
        return v.has(key);
    }

    public Iterator<String> getVkeys() {
        return v.keys();
    }

    public Object getVObject(String key) {
        return v.opt(key);
    }

    public void setVObject(String key, Object value) {
        try {
            v.put(key, value);
        } catch (JSONException e) {
            Logger.w(e);
        }
    }

    /**
     * The value under key as a string, or null when the key is absent.
     */
    public String getVValue(String key) {
        return v.has(key) ? v.optString(key) : null;
    }

    public int getVIntValue(String key) {
        return v.optInt(key);
    }

    public long getVLongValue(String key) {
        return v.optLong(key);
    }

    public boolean getVBooleanValue(String key, boolean defaultValue) {
        return v.optBoolean(key, defaultValue);
    }
}
