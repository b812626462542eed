/*
 * Bulk-creates chat log rows from the chat room, either by copying one existing row straight into
 * the local database or by posting numbered text messages to the server and storing each reply.
 * execute shows a two-item list dialog, and each item opens a second dialog that asks for a count.
 * Its OK button starts a coroutine on the IO dispatcher to do the work. Both paths show a waiting
 * dialog first and dismiss it from a Main-dispatcher coroutine launched after their loop, so it
 * stays up until every insert or post has been attempted.
 */
package com.kakao.rocket.ui.controller.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.databinding.DebugDialogInsertChatlogBinding
import com.kakao.rocket.db.plusfriend.EncryptedStringConverter
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.PlusFriendDataBase
import com.kakao.rocket.db.plusfriend.entity.ChatLogEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ChatLogDataManager
import com.kakao.rocket.manager.ChatLogDataUpdatedEvent
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.layout.ChatRoomLayout
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.ui.picker.utils.DialogMenuItem
import com.kakao.rocket.widget.WaitingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every value comes from the activity passed to each call.
 */
class ChatToolForDebug : ChatToolCommand {

    /**
     * Returns true once the menu is shown, and the cast throws ClassCastException for any activity
     * that is not a ChatRoomActivity.
     */
    override fun execute(activity: AppCompatActivity): Boolean {
        // The debug menu is offered only inside the chat room.
        activity as ChatRoomActivity
        // The dialog passes the clicked position as which, so labels and handlers stay aligned
        // only because both are read from this one list in the same order.
        val itemList = ArrayList<DialogMenuItem>()
        itemList.add(object : DialogMenuItem("[DEBUG] 로컬에만 챗로그 생성") {
            override fun onClick() {
                sendingChatLogOnlyLocal(activity)
            }
        })
        itemList.add(object : DialogMenuItem("[DEBUG] 서버에도 챗로그 생성") {
            override fun onClick() {
                sendingChatLogWithServer(activity)
            }
        })
        AlertDialog.Builder(activity)
            .setTitle("디버그 메뉴")
            .setItems(itemList.map { it.getName(activity) }.toTypedArray()
            ) { _, which ->
                itemList[which].performClick()
            }
            .show()
        return true
    }

    @SuppressLint("Range")
    fun sendingChatLogOnlyLocal(activity: ChatRoomActivity) {
        val chatId: Long = activity.chatId
        // Takes the id of the last log shown in the layout, and falls back to the room's lastLogId
        // when the layout has no logs or its list is null.
        val lastLogId = (activity.layout as ChatRoomLayout).chatLogs?.lastOrNull()?.id
            ?: activity.chatRoom.lastLogId
        val talkUser = activity.chatRoom.talkUser
        val me = activity.accountPreference.getMe()
        val profileId: Long = activity.profileId

        // Reuses the same input layout. The message field is prefilled and disabled because this
        // path copies the sample row's message instead of using typed text.
        val binding = DebugDialogInsertChatlogBinding.inflate(LayoutInflater.from(activity))
        binding.message.setText("마이그레이션을 위한 테스트로\n동일하게 생성됩니다.")
        binding.message.isEnabled = false
        AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton("OK") { _, _ ->
                WaitingDialog.showWaitingDialog(activity)
                CoroutineScope(Dispatchers.IO).launch {
                    val startTime = System.currentTimeMillis()
                    // Empty or non-numeric input gives 0, so the loop inserts nothing but the
                    // waiting dialog is still dismissed.
                    val count = binding.count.text.toString().toIntOrNull() ?: 0
                    try {
                        // Falls back to 0 when the DAO returns null for the table's highest id.
                        val maxChatLogId = PlusFriendDataBase.getInstance().chatLogDao().getMaxChatLogId() ?: 0L
                        val sampleChatLogs = PlusFriendDataBase.getInstance().chatLogDao().selectForMigration(profileId, chatId)
                        // If the query returns no rows, the column reads below throw, the catch
                        // logs the exception, and nothing is inserted.
                        sampleChatLogs.moveToFirst()
                        val sampleId = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("id"))
                        // newId is the larger of the sample id and the table's maximum, so new ids
                        // start above every existing id. For example, sample 40 and max 100 give
                        // newId 100.
                        val newId = if (sampleId < maxChatLogId) maxChatLogId else sampleId
                        val sampleChatId = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("chat_id"))
                        sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("id"))
                        val sendAt = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("send_at"))
                        val type = sampleChatLogs.getInt(sampleChatLogs.getColumnIndex("type"))
                        val attachment = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("attachment"))
                        val supplement = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("supplement"))
                        val message = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("message"))
                        val sampleProfileId = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("profile_id"))
                        val authorId = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("author_id"))
                        val managerId = sampleChatLogs.getLong(sampleChatLogs.getColumnIndex("manager_id"))
                        val orderConfirmed = sampleChatLogs.getInt(sampleChatLogs.getColumnIndex("order_confirmed"))
                        val vfield = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("vfield"))
                        val vfield2 = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("vfield2"))
                        val enc = sampleChatLogs.getString(sampleChatLogs.getColumnIndex("enc"))
                        // Only encrypted_attachment passes through
                        // EncryptedStringConverter.fromDatabaseValue. Every other column is handed
                        // to the entity as read from the cursor.
                        val encryptedAttachment = EncryptedStringConverter().fromDatabaseValue(
                            sampleChatLogs.getString(sampleChatLogs.getColumnIndex("encrypted_attachment"))
                        )
                        // Copies the sample chat log `count` times with consecutive ids
                        for (index in 0 until count) {
                            // With newId 100 and count 3, the rows get ids 101, 102 and 103, and
                            // the third argument gets 100, 101 and 102, always one below the row's
                            // own id.
                            val entity = ChatLogEntity(
                                (index + newId + 1),
                                sampleChatId,
                                (index + newId),
                                sendAt,
                                type,
                                attachment,
                                supplement,
                                message,
                                sampleProfileId,
                                authorId,
                                managerId,
                                orderConfirmed,
                                vfield,
                                vfield2,
                                enc,
                                encryptedAttachment,
                            )
                            // Rows are inserted one at a time, so an exception partway through
                            // stops the loop and keeps the rows already written.
                            PlusFriendDataBase.getInstance().chatLogDao().insert(entity)
                        }
                    } catch (e: Exception) {
                        // One catch covers the query, the column reads and all inserts. Execution
                        // then falls through to the dismissal below.
                        Logger.et("InsertChatLogs", e)
                    }
                    // Runs after the try/catch, so the waiting dialog closes whether or not the
                    // inserts succeeded. The logged figure is the requested count, not the number
                    // actually inserted.
                    launch(Dispatchers.Main) {
                        WaitingDialog.cancelWaitingDialog()
                        Logger.dt("InsertChatLogs", "$count 개 - ${System.currentTimeMillis() - startTime}ms")
                    }
                }
            }
            .show()
    }

    /**
     * Unlike the local path, the message field stays editable, and its text is the base for every
     * posted message.
     */
    fun sendingChatLogWithServer(activity: ChatRoomActivity) {
        val chatId: Long = activity.chatId
        val profileId: Long = activity.profileId
        val binding = DebugDialogInsertChatlogBinding.inflate(LayoutInflater.from(activity))

        // Posts one message and records the server's reply. Exceptions are caught per call, so one
        // failed post does not stop the remaining iterations.
        suspend fun sendChatLogForDebug(
            profileId: Long,
            chatId: Long,
            activity: ChatRoomActivity,
            message: String,
            index: Int
        ) {
            try {
                val sendingChatLog: ChatLog =
                    SendingChatLog.createSendingChatLogForTextSearch(
                        LocalUser.accountPreference,
                        profileId,
                        chatId,
                        null
                    )
                // The index suffix makes each message distinct, so base text hello with count 2
                // sends hello-0 and hello-1.
                sendingChatLog.message = "$message-$index"
                // The log returned by the server is stored from here on, not the local sending
                // object.
                val log: ChatLog = activity.rocketApi.postChatLogs(
                    sendingChatLog.profileId,
                    sendingChatLog.chatRoomId,
                    sendingChatLog,
                )
                // The returned log is written to the chat log table, then to the search index,
                // then handed to ChatLogDataManager as a forward update.
                PlusFriendDaoHelper.insert(log)
                ChatLogSearchDaoHelper.insert(log)
                ChatLogDataManager.add(
                    log,
                    ChatLogDataUpdatedEvent.Type.forward,
                )
            } catch (e: Exception) {
                Logger.e(e)
            }
        }

        AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton("OK") { _, _ ->
                WaitingDialog.showWaitingDialog(activity)
                CoroutineScope(Dispatchers.IO).launch {
                    val message = binding.message.text.toString()
                    val count = binding.count.text.toString().toIntOrNull() ?: 0
                    // Each call suspends until its post and inserts finish, so messages go out one
                    // at a time in index order.
                    for (index in 0 until count) {
                        sendChatLogForDebug(profileId, chatId, activity, message, index)
                    }
                    // Runs after every iteration, so the dialog closes and the list scrolls to the
                    // bottom only once all messages have been attempted.
                    launch(Dispatchers.Main) {
                        WaitingDialog.cancelWaitingDialog()
                        activity.layout.moveScrollToBottom()
                    }

                }
            }
            .show()
    }
}
