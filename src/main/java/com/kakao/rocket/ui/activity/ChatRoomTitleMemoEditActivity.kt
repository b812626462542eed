/*
 * Lets the user edit either a chat room's name or its memo, depending on the Type passed in the
 * launch intent. onCreate reads the ChatRoom and Type from the intent, and init fills the layout
 * and action bar from them, so both fields must be set before init runs. The layout reports a save
 * through EventBus to onEvent, which checks the text and calls requestSave. requestSave sends the
 * edited field together with the unchanged other field through putChat, and returns the updated
 * ChatRoom to the caller as the activity result.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.ui.layout.SettingTextEditLayout
import com.kakao.rocket.util.Strings
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity
import io.reactivex.Single
import org.greenrobot.eventbus.Subscribe

class ChatRoomTitleMemoEditActivity : BaseActivity<SettingTextEditLayout>() {

    /**
     * Set only from the launch intent in onCreate, and read by init and requestSave.
     */
    lateinit var chatRoom: ChatRoom
    lateinit var type: Type

    /**
     * Shows the current value in the editor. NAME passes its own description resource as the last
     * updateView argument, while both memo types pass the memo hint and switch the field to
     * multi-line. A null memo is shown as "".
     */
    private fun init() {
        val desc = resources.getString(type.descriptionResId)
        when (type) {
            Type.NAME -> {
                supportActionBar?.setTitle(R.string.chat_room_setting_name)
                layout.updateView(desc,
                        chatRoom.name,
                        type.maxLength,
                        type.descriptionResId)
            }
            Type.MEMO -> {
                supportActionBar?.setTitle(R.string.chat_room_setting_memo)
                layout.updateView(desc,
                        chatRoom.memo ?: "",
                        type.maxLength,
                        R.string.chat_room_setting_memo_hint)
                layout.setMultiLine()
            }
            // Differs from MEMO only in switching the action bar to its plain title text instead
            // of a custom view.
            Type.MEMO_PREVEIW -> {
                supportActionBar?.setDisplayShowCustomEnabled(false)
                supportActionBar?.setDisplayShowTitleEnabled(true)
                supportActionBar?.setTitle(R.string.chat_room_setting_memo)
                layout.updateView(desc,
                        chatRoom.memo ?: "",
                        type.maxLength,
                        R.string.chat_room_setting_memo_hint)
                layout.setMultiLine()
            }
        }
        invalidateOptionsMenu()
    }

    /**
     * The request always carries both name and memo: the field matching type is replaced by
     * message, and the other is resent from chatRoom, with a null memo sent as "". For example,
     * renaming to "Team" while memo is null sends ("Team", "").
     */
    private fun requestSave(message: String) {
        val editChatMono: Single<ChatRoom>
        if (type == Type.NAME) {
            editChatMono = rocketApi.putChat(chatRoom.profileId, chatRoom.id, message, chatRoom.memo ?: "")
        } else {
            editChatMono = rocketApi.putChat(chatRoom.profileId, chatRoom.id, chatRoom.name, message)
        }

        // bindActivity ties the request to activityEventSubject, so the subscription follows the
        // activity lifecycle. The waiting dialog opens on subscribe and is cancelled in both the
        // success and the error branch.
        editChatMono.compose(bindActivity(activityEventSubject))
                .doOnSubscribe { layout.showWaitingDialog() }
                .subscribe(ApiSingle.result({
                    layout.cancelWaitingDialog()

                    val intent = Intent()
                    // The server's updated ChatRoom goes back to the caller under
                    // StringKeySet.chat.
                    intent.putExtra(StringKeySet.chat, it as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
                        {
                            layout.cancelWaitingDialog()
                            // 탈퇴한 오픈채팅방의 설명 수정 요청에 인한 에러 처리
                            if (it.httpErrorCode == 400 && it.code == -50002) {
                                // Uses the server message, or a generic retry message if there is
                                // none. On confirm, the result is still RESULT_OK but carries the
                                // is_leave_error flag instead of a chat, so the caller tells the
                                // two cases apart by that flag.
                                val errorMessage = it.message ?: getString(R.string.message_temporal_problem_try_again)
                                layout.showDialog(errorMessage,
                                        {
                                            val intent = Intent()
                                            intent.putExtra("is_leave_error", true)
                                            setResult(Activity.RESULT_OK, intent)
                                            finish()
                                        },
                                        false
                                )

                            } else if (!layout.processApiException(it)) {
                                // Reached only when processApiException reports it did not handle
                                // the error. A non-empty server message is then shown as a dialog;
                                // otherwise nothing is shown.
                                if (Strings.isNotEmptyOrNull(it.message)) {
                                    layout.showDialog(it.message!!, null, true)
                                }
                            }
                        }))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (intent.getParcelableExtra(StringKeySet.chat) as ChatRoom?)?.let { chat ->
            chatRoom = chat
        } ?: run { finish() }

        type = intent.getSerializableExtra(EXTRA_TYPE) as ChatRoomTitleMemoEditActivity.Type
        // If the chat extra was missing, finish() has already been requested but execution goes
        // on; this check returns before init, so init never reads an unset chatRoom.
        if (!::chatRoom.isInitialized || !::type.isInitialized) {
            finish()
            return
        }

        init()
    }

    override fun onDestroy() {
        // Hides the keyboard while the layout still exists, before the base class tears it down.
        layout.hideSoftInput()
        super.onDestroy()
    }

    /**
     * Acts only on SaveEvent; null and any other event are ignored. A name that is blank after
     * trimming is rejected with the name description dialog. Other text is sent untrimmed, so "
     * " entered as a memo is saved as it is.
     */
    @Subscribe
    fun onEvent(event: SettingTextEditLayout.TextEditLayoutEvent?) {
        when (event) {
            is SettingTextEditLayout.SaveEvent -> {
                val message = event.message

                if (type == Type.NAME && message.trim().isEmpty()) {
                    layout.showDialog(R.string.chat_room_setting_name_description, null, true)
                    return
                } else {
                    requestSave(message)
                }
            }


        }
    }

    /**
     * descriptionResId is the text shown above the editor, and maxLength is passed to the layout
     * as the input limit: 20 for names and 1000 for both memo types.
     */
    enum class Type constructor(@param:StringRes var descriptionResId: Int, var maxLength: Int) {
        NAME(R.string.chat_room_setting_name_description, 20),
        MEMO(R.string.chat_room_setting_memo_description, 1000),
        MEMO_PREVEIW(R.string.chat_room_setting_memo_description, 1000)
    }

    companion object {
        private const val EXTRA_TYPE = "extra_type"

        /**
         * The Type enum is stored as a Serializable extra and read back with getSerializableExtra
         * in onCreate. The chat room goes under StringKeySet.chat.
         */
        fun newInstance(context: Context?, chatRoom: ChatRoom?, type: Type?): Intent {
            val intent = Intent(context, ChatRoomTitleMemoEditActivity::class.java)
            intent.putExtra(StringKeySet.chat, chatRoom as Parcelable?)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }
}
