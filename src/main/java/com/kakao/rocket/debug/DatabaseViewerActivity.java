/*
 * Debug screen that browses database tables as lists of raw rows. Started without a TABLE extra,
 * it lists the tables; tapping one restarts the same activity with that table. With a table, it
 * builds a SELECT from the intent extras and shows each row's columns as text. The context menu
 * jumps between a chat log and its room, and from a room to its logs, by starting new instances
 * with ID or CHAT_ROOM filters. The options menu re-queries with a typed WHERE clause or deletes
 * every row. The activity owns the cursor and closes it before replacing it and again in
 * onDestroy.
 */
package com.kakao.rocket.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.kakao.rocket.R;
import com.kakao.rocket.db.yellowid.YiDatabaseAdapter;
import com.kakao.rocket.db.yellowid.model.YiChatLogDAO;
import com.kakao.rocket.log.Logger;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class DatabaseViewerActivity extends Activity
{
    public static final String INTENT_KEY_CHAT_ROOM = "CHAT_ROOM";
    public static final String INTENT_KEY_ID = "SENDING_ID";
    public static final String INTENT_KEY_TABLE = "TABLE";
    /**
     * Room filter read from the CHAT_ROOM extra. A value of 0 means no filter, and it is used only
     * when id is also 0.
     */
    private long chatRoomId;
    /**
     * Cursor currently shown in the list.
     */
    Cursor cursor;
    /**
     * Row filter read from the SENDING_ID extra. A value of 0 means no filter, and it takes
     * priority over chatRoomId.
     */
    private long id;
    ListView listView;
    /**
     * Null means the activity shows the table list instead of rows.
     */
    DBTable table;

    /**
     * Each constant pairs a table name with the column that the WHERE dialog uses to order its
     * results.
     */
    public enum DBTable
    {
        CHAT_LOG("chat_logs", "_id"),
        CHAT_ROOM("chat_rooms", "_id"),
        PROFILE("profile", "profile_id"),
        CHAT_MEMO("chat_memos", "chat_id");

        private final String primaryColumnName;
        private final String tableName;

        private DBTable(String tableName, String primaryColumnName)
        {
            this.tableName = tableName;
            this.primaryColumnName = primaryColumnName;
        }

        /**
         * Builds the filter that selects rows of one chat room. The room table matches on its own
         * id; the other tables match on chat_room_id. For example, CHAT_LOG with 5 gives
         * "chat_room_id=5".
         */
        public String getChatRoomQuery(long chatRoomId)
        {
            if (this == CHAT_ROOM) {
                return "id=" + chatRoomId;
            }
            return "chat_room_id=" + chatRoomId;
        }

        public String getPrimaryColumnName()
        {
            return this.primaryColumnName;
        }

        public String getTableName()
        {
            return this.tableName;
        }
    }

    /**
     * Closes the current cursor only when one exists and is still open, so calling it twice does
     * nothing.
     */
    private void cursorClosed()
    {
        if ((this.cursor != null) && (!this.cursor.isClosed())) {
            this.cursor.close();
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_database_viewer_activity_layout);
        setTitle("DatabaseViewer");
        this.listView = ((ListView)findViewById(R.id.list));
        this.listView.setFastScrollEnabled(true);

        // The literal keys "TABLE", "SENDING_ID" and "CHAT_ROOM" have the same values as the
        // INTENT_KEY constants that the menus use to send them.
        this.table = ((DatabaseViewerActivity.DBTable)getIntent().getSerializableExtra("TABLE"));
        this.id = getIntent().getLongExtra("SENDING_ID", 0L);
        this.chatRoomId = getIntent().getLongExtra("CHAT_ROOM", 0L);

        // Table-list mode hides the buttons, because they work on rows.
        if (this.table == null)
        {
            findViewById(R.id.buttons).setVisibility(View.GONE);
            DatabaseViewerActivity.TableAdapter adapter = new DatabaseViewerActivity.TableAdapter();
            this.listView.setAdapter(adapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    DatabaseViewerActivity.DBTable table = (DatabaseViewerActivity.DBTable)adapter.getItem(position);
                    Intent intent = new Intent(DatabaseViewerActivity.this, DatabaseViewerActivity.class);
                    intent.putExtra("TABLE", table);
                    startActivity(intent);
                }
            });
        } else {
            setTitle(table.getTableName());
            // Worked example: CHAT_LOG with chatRoomId 7 and id 0 gives "SELECT * FROM chat_logs
            // WHERE chat_room_id=7 order by _id asc".
            String query = "SELECT * FROM " + this.table.getTableName();
            // CursorAdapter needs a column named _id, so these two tables expose rowid under that
            // name.
            if ((this.table == DBTable.PROFILE) || (this.table == DBTable.CHAT_MEMO)) {
                query = "SELECT rowid _id,* FROM " + this.table.getTableName();
            }
            if (this.id != 0L) {
                query = query + " WHERE id=" + this.id;
            } else if (this.chatRoomId != 0L) {
                query = query + " WHERE " + this.table.getChatRoomQuery(this.chatRoomId);
            }
            // CHAT_MEMO is left in the database's own order.
            if (this.table != DBTable.CHAT_MEMO) {
                query = query + " order by "+ "_id"+" asc";
            }
            try {
                cursor = YiDatabaseAdapter.getInstance().getDB().getSqliteDatabase().rawQuery(query, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // cursor stays null when rawQuery throws, and then the screen closes at once.
            if (cursor == null)
            {
                finish();
                return;
            }
            // The adapter takes the cursor the activity already holds, so closing that field also
            // ends the adapter's data.
            final DatabaseViewerActivity.DatabaseCursorAdapter adapter = new DatabaseViewerActivity.DatabaseCursorAdapter(getApplicationContext(), this.cursor, true);
            this.listView.setAdapter(adapter);
            registerForContextMenu(this.listView);

            this.listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
            {
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
                {
                    // Only the chat log and chat room tables get context menu items.
                    if (DatabaseViewerActivity.this.table == DatabaseViewerActivity.DBTable.CHAT_LOG)
                    {
                        final int position = ((AdapterView.AdapterContextMenuInfo)menuInfo).position;

                        // The menu item's title is the value of INTENT_KEY_CHAT_ROOM.
                        MenuItem chatMenuItem = menu.add(INTENT_KEY_CHAT_ROOM);
                        chatMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Intent intent = new Intent(DatabaseViewerActivity.this, DatabaseViewerActivity.class);
                                intent.putExtra(INTENT_KEY_TABLE, DatabaseViewerActivity.DBTable.CHAT_ROOM);
                                // getItemAtPosition returns the adapter's cursor moved to the
                                // pressed row. That cursor is stored back into the cursor field
                                // before the column is read.
                                cursor = (Cursor) listView.getItemAtPosition(position);
                                // The room is opened by its id through the SENDING_ID extra, so
                                // the new screen runs "WHERE id=<chat_room_id>".
                                intent.putExtra(INTENT_KEY_ID, cursor.getLong(cursor.getColumnIndex("chat_room_id")));
                                startActivity(intent);
                                return true;
                            }
                        });

                        MenuItem delteMenuItem = menu.add("DELETE");
                        delteMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if(table == DatabaseViewerActivity.DBTable.CHAT_LOG) {
                                    cursor = (Cursor) listView.getItemAtPosition(position);
                                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                                    // Deletes the pressed log through the chat log DAO by its id
                                    // column.
                                    YiChatLogDAO.instance().delete(id);
                                }
                                // Tells the list its data changed; the cursor is not re-queried
                                // here.
                                adapter.notifyDataSetChanged();
                                return true;
                            }
                        });
                    }
                    else if (DatabaseViewerActivity.this.table == DatabaseViewerActivity.DBTable.CHAT_ROOM)
                    {
                        final int position = ((AdapterView.AdapterContextMenuInfo)menuInfo).position;
                        MenuItem menuItem = menu.add("CHAT_LOG");

                        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Intent intent = new Intent(DatabaseViewerActivity.this, DatabaseViewerActivity.class);
                                cursor = (Cursor) listView.getItemAtPosition(position);
                                long id = cursor.getLong(cursor.getColumnIndex("id"));
                                intent.putExtra("TABLE", DatabaseViewerActivity.DBTable.CHAT_LOG);
                                // Passed as CHAT_ROOM, so the new CHAT_LOG screen filters with
                                // getChatRoomQuery, for example "chat_room_id=12" for room 12.
                                intent.putExtra(INTENT_KEY_CHAT_ROOM, id);
                                startActivity(intent);
                                return true;
                            }
                        });
                    }
                }
            });

            findViewById(R.id.top).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    DatabaseViewerActivity.this.listView.setSelection(0);
                }
            });

            findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Jumps to the last row; count - 1 is its position.
                    DatabaseViewerActivity.this.listView.setSelection(adapter.getCount() - 1);
                }
            });

            findViewById(R.id.menu).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    DatabaseViewerActivity.this.openOptionsMenu();
                }
            });

            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        // Tapping a row writes all its columns to the debug log in the same text
                        // form the row shows.
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            Cursor cursor = adapter.getCursor();
                            cursor.moveToPosition(position);
                            Logger.d(adapter.cursorToString(cursor));
                        }
                    }
            );
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Item ids 1 and 2 are the cases matched in onOptionsItemSelected.
        menu.add(0, 1, 0, "WHERE");
        menu.add(0, 2, 0, "DELETE *");
        return super.onCreateOptionsMenu(menu);
    }


    public void onDestroy()
    {
        if (this.cursor != null) {
            this.cursor.close();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // In table-list mode there is no table to query or delete, so both items fall through to
        // the default handling.
        if (this.table == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case 1:
                final EditText editText = new EditText(this);
                LinearLayout layout = new LinearLayout(this);
                layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                editText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                layout.addView(editText);

                android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
                dialog.setView(layout)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The typed text is appended verbatim after WHERE, and a blank
                                // entry selects all rows. For example, PROFILE with "name='a'"
                                // gives "SELECT rowid _id,* FROM profile WHERE name='a' ORDER BY
                                // profile_id".
                                String where = editText.getText().toString();
                                StringBuilder sb = new StringBuilder();
                                // Same _id alias rule as in onCreate. This query orders by the
                                // table's primary column instead of _id.
                                boolean needsIdAlias = (DatabaseViewerActivity.this.table == DBTable.PROFILE) || (DatabaseViewerActivity.this.table == DBTable.CHAT_MEMO);
                                sb.append(needsIdAlias ? "SELECT rowid _id,* FROM " : "SELECT * FROM ").append(DatabaseViewerActivity.this.table.getTableName());
                                if (!StringUtils.isBlank(where)) {
                                    sb.append(" WHERE ")
                                            .append(where);
                                }
                                sb.append(" ORDER BY ").append(DatabaseViewerActivity.this.table.getPrimaryColumnName());
                                try {
                                    // The old cursor is closed before it is replaced, and a new
                                    // adapter is attached for the new cursor.
                                    cursorClosed();
                                    DatabaseViewerActivity.this.cursor = YiDatabaseAdapter.getInstance().getDB().getSqliteDatabase().rawQuery(sb.toString(), null);
                                    DatabaseViewerActivity.DatabaseCursorAdapter adapter = new DatabaseViewerActivity.DatabaseCursorAdapter(DatabaseViewerActivity.this, DatabaseViewerActivity.this.cursor, true);
                                    DatabaseViewerActivity.this.listView.setAdapter(adapter);
                                } catch (SQLException ignore) {
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                dialog.create().show();

                break;
            case 2:
                // The exact statement is shown in the confirmation message before it runs.
                final String execSql = "DELETE FROM " + this.table.getTableName();

                new AlertDialog.Builder(this)
                        .setTitle("really drop?")
                        .setMessage(execSql)
                        .setPositiveButton("DELETE all", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs on the main thread and then closes the screen instead of
                                // reloading the list.
                                YiDatabaseAdapter.getInstance().getDB().getSqliteDatabase().execSQL(execSql);
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();

                break;
        }
        // Both cases also fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private class DatabaseCursorAdapter extends CursorAdapter
    {
        public DatabaseCursorAdapter(Context context, Cursor c, boolean autoRequery)
        {
            super(context, c, autoRequery);
        }

        /**
         * Each row becomes one small text block with every column's name and value.
         */
        public void bindView(View view, Context context, Cursor cursor)
        {
            TextView textView = (TextView)view.findViewById(android.R.id.text1);
            textView.setText(cursorToString(cursor));
            textView.setTextSize(9F);
            textView.setTextColor(Color.BLACK);
        }

        public String cursorToString(Cursor cursor)
        {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++)
            {
                sb.append("@@" + cursor.getColumnName(i) + " ==> " + cursor.getString(i));
                sb.append("\n\n");
            }
            return sb.toString();
        }

        public View newView(Context context, Cursor cursor, ViewGroup parent)
        {
            return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, null);
        }
    }

    /**
     * Only the chat log and chat room tables are listed, in that order.
     */
    private class TableAdapter extends BaseAdapter
    {
        ArrayList<DatabaseViewerActivity.DBTable> tables = new ArrayList();

        public TableAdapter()
        {
            this.tables.add(DatabaseViewerActivity.DBTable.CHAT_LOG);
            this.tables.add(DatabaseViewerActivity.DBTable.CHAT_ROOM);
        }

        public int getCount()
        {
            return this.tables.size();
        }

        public Object getItem(int position)
        {
            return this.tables.get(position);
        }

        /**
         * The position doubles as the row id, because the list never changes.
         */
        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // This adapter never sets a tag on its views, so every call inflates a new row.
            if ((convertView == null) || (convertView.getTag() == null)) {
                convertView = LayoutInflater.from(DatabaseViewerActivity.this).inflate(android.R.layout.simple_list_item_1, null);
            }
            TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
            textView.setTextColor(Color.BLACK);
            textView.setText(this.tables.get(position).getTableName());
            return convertView;
        }
    }
}
