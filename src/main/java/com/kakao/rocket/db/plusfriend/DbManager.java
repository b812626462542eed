/*
 * Single entry point over the per-table controllers, choosing one by argument type and keeping
 * related rows in step. Deleting a chat also deletes its logs, its queued sending logs and its
 * talk user's author row; inserting a chat log or chat also writes the author and manager rows
 * that the chat log join reads. Each step is its own statement, and newTransaction exposes the
 * database transaction for callers that need to group them.
 */
package com.kakao.rocket.db.plusfriend;

import com.kakao.rocket.chat.Author;
import com.kakao.rocket.chat.Chat;
import com.kakao.rocket.chat.ChatLog;
import com.kakao.rocket.chat.SendingChatLog;
import com.kakao.rocket.model.User;
import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.Single;

import java.util.List;

public class DbManager {

    private BriteDatabase db;
    private ChatLogDbController chatLogDbController;
    private ChatDbController chatDbController;
    private AuthorDbController authorDbController;
    private SendingChatLogDbController sendingChatLogDbController;
    private UserDbController userDbController;

    public DbManager(BriteDatabase db, ChatLogDbController chatLogDbController, ChatDbController chatDbController,
                     AuthorDbController authorDbController, SendingChatLogDbController sendingChatLogDbController,
                     UserDbController userDbController) {
        this.db = db;
        this.chatLogDbController = chatLogDbController;
        this.chatDbController = chatDbController;
        this.authorDbController = authorDbController;
        this.sendingChatLogDbController = sendingChatLogDbController;
        this.userDbController = userDbController;
    }

    public BriteDatabase.Transaction newTransaction() {
        return db.newTransaction();
    }

    public Single<List<SendingChatLog>> find(SendingChatLogDbController.SendingChatLogParamsForFind params) {
        return sendingChatLogDbController.find(params);
    }

    public long insert(SendingChatLog sendingChatLog) {
        return sendingChatLogDbController.insert(sendingChatLog);
    }

    public int update(SendingChatLog sendingChatLog) {
        return sendingChatLogDbController.update(sendingChatLog);
    }

    public int delete(SendingChatLog sendingChatLog) {
        return sendingChatLogDbController.delete(sendingChatLog);
    }

    /**
     * Returns only the number of chat rows removed; the log, sending log and author deletions are
     * not counted.
     */
    public int delete(Chat chat) {
        int count = chatDbController.delete(chat);
        chatLogDbController.delete(chat.id);
        sendingChatLogDbController.delete(chat.id);
        Author talkUser = chat.talkUser;
        if (talkUser != null) {
            authorDbController.delete(talkUser);
        }
        return count;
    }

    public Single<List<ChatLog>> find(ChatLogDbController.ChatLogParamsForFind params) {
        return chatLogDbController.find(params);
    }

    /**
     * Returns the chat log's row id; the author and user inserts follow it so a later find can
     * fill in the joined nickname, image URL and manager name.
     */
    public long insert(ChatLog chatLog) {
        long result = chatLogDbController.insert(chatLog);
        Author author = chatLog.author;
        if (author != null) {
            authorDbController.insert(author);
        }
        User manager = chatLog.manager;
        if (manager != null) {
            userDbController.insert(manager);
        }
        return result;
    }

    public Single<List<Chat>> find(ChatDbController.ChatParamsForFind params) {
        return chatDbController.find(params);
    }

    /**
     * Same pattern as inserting a chat log: the talk user is stored as an author row and only the
     * chat insert result is returned.
     */
    public long insert(Chat chat) {
        long result = chatDbController.insert(chat);
        Author talkUser = chat.talkUser;
        if (talkUser != null) {
            authorDbController.insert(talkUser);
        }

        return result;
    }

    public long insert(Author author) {
        return authorDbController.insert(author);
    }
}
