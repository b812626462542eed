CREATE TABLE IF NOT EXISTS schema_migrations ('version' TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS chat_rooms (id INTEGER PRIMARY KEY, account_id INTEGER, profile_id INTEGER, name TEXT, last_log_id INTEGER, last_message TEXT, last_seen_log_id INTEGER, unread_count INTEGER, blocked INTEGER, member TEXT, updated_at INTEGER, created_at INTEGER);
CREATE TABLE IF NOT EXISTS chat_logs (id INTEGER PRIMARY KEY, account_id INTEGER, chat_room_id INTEGER, author_id INTEGER, type INTEGER, text TEXT, send_at INTEGER, attachment TEXT, prev_id INTEGER);
CREATE INDEX IF NOT EXISTS chat_logs_index1 ON chat_logs (chat_room_id, id);
CREATE TABLE IF NOT EXISTS chat_memos (chat_id INTEGER PRIMARY KEY, message TEXT);
CREATE TABLE IF NOT EXISTS profile (id INTEGER PRIMARY KEY, profile_id INTEGER, uuid TEXT, name TEXT, profile_image_url TEXT, full_profile_image_url TEXT, original_profile_image_url TEXT, v TEXT);
CREATE TABLE IF NOT EXISTS item (id TEXT PRIMARY KEY, category TEXT, set_order INTEGER, sv TEXT, v TEXT);
