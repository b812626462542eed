/*
 * Lets the user edit a chat room's name or memo, with a length cap and live character counter
 * chosen by Type, and returns the saved chat to the caller. onCreate sets the content view, then
 * init wires the counter and sets up the screen for the type, then observeViewModel collects
 * results while the activity is started. Save hands the trimmed text to the view model; an emitted
 * chat comes back as RESULT_OK with the chat extra, and a non-empty leave error shows a dialog
 * that also returns RESULT_OK with an "is_leave_error" flag. newInstance packs the type, ids, name
 * and memo into the launching Intent.
 */
package com.kakao.rocket.chatroom.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.databinding.SettingTextEditLayoutBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.ui.picker.utils.SoftInputHelper
import com.kakao.rocket.util.RocketDialogUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomTitleMemoEditActivity : Hilt_ChatRoomTitleMemoEditActivity() {
    override val viewModel: ChatRoomTitleMemoEditViewModel by viewModels()
    /**
     * Lazily inflated on first access in onCreate, so every later use shares the same view tree.
     */
    private val binding: SettingTextEditLayoutBinding by lazy { SettingTextEditLayoutBinding.inflate(layoutInflater) }

    private fun hideKeyboardAndFinish() {
        // Focus is cleared before hiding the soft input so the field does not keep or regain the
        // keyboard.
        binding.editText.editText.clearFocus()
        SoftInputHelper.hideSoftInput(this, binding.editText)
        if (Build.isAtLeastU()) {
            // Give the keyboard time to hide before the activity goes away.
            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 50)
        } else {
            finish()
        }
    }

    private fun init() {
        binding.editText.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Recomputed after every edit; a null Editable counts as 0, so 7 characters in
                // NAME shows "7/20".
                binding.descLength.text = "${p0?.length ?: 0}/${viewModel.type.maxLength}"
            }

        })

        // MEMO_PREVIEW uses the same memo setup as MEMO, including the multi-line field.
        when (viewModel.type) {
            Type.NAME -> setInitViewForName()
            Type.MEMO, Type.MEMO_PREVIEW -> setInitViewForMemo()
        }
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // Each emitted chat is returned under StringKeySet.chat and closes the screen; the
                // cast throws if the value is not Parcelable.
                viewModel.collectResChatRoom { chat ->
                    val intent = Intent()
                    intent.putExtra(StringKeySet.chat, chat as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            launch {
                // Empty messages are ignored; because the dialog is not cancelable, OK is the only
                // way out and it always finishes with the error flag.
                viewModel.collectLeaveError { message: String ->
                    if (message.isNotEmpty()) {
                        RocketDialogUtils.showDialog(this@ChatRoomTitleMemoEditActivity, message, ok = {
                            val intent = Intent()
                            intent.putExtra("is_leave_error", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }, cancelable = false)
                    }
                }
            }
        }
    }

    private fun setInitViewForMemo() {
        supportActionBar?.setTitle(R.string.chat_room_setting_memo)
        val description = resources.getString(viewModel.type.descriptionResId)
        updateView(description, viewModel.memo, viewModel.type.maxLength, R.string.chat_room_setting_memo_hint)
        setMultiLine()
    }

    private fun setInitViewForName() {
        supportActionBar?.setTitle(R.string.chat_room_setting_name)
        val description = resources.getString(viewModel.type.descriptionResId)
        // For NAME the hint reuses the description string, while the memo setup passes its own
        // hint resource.
        updateView(description, viewModel.name, viewModel.type.maxLength, viewModel.type.descriptionResId)
    }

    private fun setMultiLine() {
        // Removing the clear icon and allowing unlimited lines makes the field multi-line; the
        // length filter still caps the text.
        binding.editText.ibClear.setImageDrawable(null)
        binding.editText.editText.apply {
            isSingleLine = false
            maxLines = Int.MAX_VALUE
        }
    }

    private fun updateView(descTitle: String, defaultMessage: String, maxLength: Int, hint: Int) {
        binding.descTitle.text = descTitle
        // The counter is seeded from the initial text, e.g. an 8-character memo shows "8/1000".
        binding.descLength.text = "${defaultMessage.length}/${maxLength}"
        // Replaces any existing filters, so input beyond maxLength, 20 for NAME, is rejected as it
        // is typed.
        binding.editText.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.editText.setHint(hint)
        binding.editText.setText(defaultMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The keyboard is hidden here only if the field still has focus, as when the screen closes
        // after a save.
        if (binding.editText.editText.hasFocus()) {
            SoftInputHelper.hideSoftInput(this, binding.editText)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // Surrounding whitespace is trimmed before saving, so "  abc " is saved as "abc".
                viewModel.requestSave(binding.editText.text.trim().toString())
                return true
            }
            android.R.id.home -> {
                hideKeyboardAndFinish()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each type fixes the description shown and the maximum length used by both the filter and the
     * counter.
     */
    enum class Type(var descriptionResId: Int, var maxLength: Int) {
        NAME(R.string.chat_room_setting_name_description, 20),
        MEMO(R.string.chat_room_setting_memo_description, 1000),
        MEMO_PREVIEW(R.string.chat_room_setting_memo_description, 1000)
    }

    companion object {
        fun newInstance(
            context: Context,
            type: Type,
            profileId: Long,
            chatRoomId: Long,
            name: String,
            memo: String
        ) = Intent(context, ChatRoomTitleMemoEditActivity::class.java).apply {
            // The Type is put into the Intent as an enum, which is Serializable.
            putExtra(StringKeySet.type, type)
            putExtra(StringKeySet.profile_id, profileId)
            putExtra(StringKeySet.chatRoomId, chatRoomId)
            putExtra(StringKeySet.name, name)
            putExtra(StringKeySet.memo, memo)
        }
    }
}
