/*
 * Loads one memo from the "chat_memos" table, keyed by chat_id, through a lazily created shared
 * DAO. getByChatId asks the inherited get for the row, maps the first row with populateObject, and
 * then closes the cursor.
 */
package com.kakao.rocket.db.yellowid.model;

import net.sqlcipher.Cursor;

public class YiChatMemoDAO extends YiBaseDAO<YiChatMemo> {

    public final static String TABLE_NAME = "chat_memos";

    private static YiChatMemoDAO instance;

    public static YiChatMemoDAO instance() {
        if (instance == null) {
            synchronized (YiChatLogDAO.class) {
                if (instance == null) {
                    instance = new YiChatMemoDAO();
                }
            }
        }
        return instance;
    }

    public YiChatMemoDAO() {
        super(TABLE_NAME);
    }

    /**
     * Returns null when no row matches or when any exception is raised. The finally block closes
     * the cursor on every path.
     */
    public YiChatMemo getByChatId(long chatId) {
        Cursor c = null;
        YiChatMemo memo = null;
        try {
            c = get(null, chatId);
            if (c != null && c.moveToFirst()) {
                memo = populateObject(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return memo;
    }

    @Override
    public YiChatMemo populateObject(Cursor c) throws Exception {
        YiChatMemo item = new YiChatMemo();
        // Columns are looked up by name, so their order in the table doesn't matter.
        item.setChatId(c.getLong(c.getColumnIndex("chat_id")));
        item.setMessage(c.getString(c.getColumnIndex("message")));
        return item;
    }

    @Override
    public String getPrimaryColumnName() {
        return "chat_id";
    }
}
