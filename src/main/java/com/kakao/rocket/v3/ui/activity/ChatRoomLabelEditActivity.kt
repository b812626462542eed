/*
 * Lets the user enter a chat room label name and save it either as a new label or as a rename of
 * an existing one, chosen by the EditType extra that the companion's intent builders set. onCreate
 * reads the intent into editType and the view model before the layout is shown, then keeps the
 * save menu item's enabled state in step with the typed text. Pressing save hands the text to the
 * view model. Its apiSuccess flow then either finishes with RESULT_OK or shows a dialog that
 * cancels, while its message flow drives a single snackbar.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityChatRoomLabelEditBinding
import com.kakao.rocket.extension.setTextGravity
import com.kakao.rocket.extension.setTop
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomLabelEditViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomLabelEditActivity : Hilt_ChatRoomLabelEditActivity(), SkipLoadingOnApiCall {

    companion object {

        /**
         * Public because the result intent sent back on success also carries the edit type under
         * this key, so the caller can tell a new label from a rename.
         */
        const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_LABEL_ID = "KEY_LABEL_ID"
        private const val KEY_LABEL_NAME = "KEY_LABEL_NAME"

        fun getIntentForEdit(context: Context, labelId: Long, labelName: String): Intent {
            return Intent(context, ChatRoomLabelEditActivity::class.java).apply {
                putExtra(KEY_TYPE, EditType.MODIFY)
                putExtra(KEY_LABEL_ID, labelId)
                putExtra(KEY_LABEL_NAME, labelName)
            }
        }

        /**
         * No label id is put here, so parseIntent leaves the view model's id untouched for a new
         * label, and the name starts empty.
         */
        fun getIntentForRegister(context: Context): Intent {
            return Intent(context, ChatRoomLabelEditActivity::class.java).apply {
                putExtra(KEY_TYPE, EditType.REGISTER)
                putExtra(KEY_LABEL_NAME, "")
            }
        }
    }

    enum class EditType {
        REGISTER,
        MODIFY
    }

    /**
     * Resolved on first access from this activity's view model store, and bound to this activity
     * by the delegate.
     */
    override val VM by PlusViewModelDelegate(this, ChatRoomLabelEditViewModel::class)
    private val VB by lazy { ActivityChatRoomLabelEditBinding.inflate(layoutInflater) }
    /**
     * Assigned only in parseIntent, so any read before that throws.
     */
    lateinit var editType: EditType
    /**
     * The one snackbar in use, or null when none has been made or the last one was dismissed.
     */
    private var snackBar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the editType check below, which would otherwise read an uninitialized
        // property.
        parseIntent()

        setContentView(VB.root)

        if (editType == EditType.MODIFY) {
            VB.labeledEditText.setText(VM.originalLabelName)
            VM.originalLabelName = ""
        }

        // Each edit invalidates the menu, so onPrepareOptionsMenu re-checks whether the save item
        // may be enabled.
        VB.labeledEditText.setDoAfterTextChangedDone {
            invalidateOptionsMenu()
        }

        lifecycleScope.launch {
            // Both collectors are cancelled when the activity stops and started again on each
            // return to STARTED, so results and messages are handled only while it is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    VM.apiSuccess.collectLatest {
                        // The pair's first value is the success flag. On failure the second value
                        // is the text shown in the dialog, whose OK button ends the screen as
                        // cancelled.
                        if (it.first) {
                            Intent().apply {
                                putExtra(KEY_TYPE, editType)
                                setResult(Activity.RESULT_OK, this)
                            }
                            finish()
                        } else {
                            RocketDialogUtils.showDialog(
                                this@ChatRoomLabelEditActivity,
                                it.second,
                                ok = { setResult(Activity.RESULT_CANCELED); finish() }
                            )
                        }
                    }
                }
                launch {
                    // A null message hides the snackbar, and any other value shows it.
                    VM.message.collectLatest {
                        showOrHideError(it)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_room_label_edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Runs in lifecycleScope, so the view model call is tied to this activity's lifetime.
            lifecycleScope.launch {
                val labelName = VB.labeledEditText.text
                if (editType == EditType.REGISTER) {
                    VM.registerChatRoomLabel(labelName)
                } else {
                    VM.updateChatRoomLabel(labelName)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // Re-evaluated whenever the text changes, through the invalidateOptionsMenu call set up in
        // onCreate.
        menu.findItem(R.id.save).isEnabled = VM.isSavable(VB.labeledEditText.text)

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * A null message, which is also the default, dismisses and forgets the snackbar. Any other
     * text shows it centered, at the top and with no timeout.
     */
    fun showOrHideError(message: CharSequence? = null) {
        val shown = message?.let {
            // An existing snackbar only gets its text replaced while it is still visible
            snackBar?.let { bar ->
                if (bar.isShownOrQueued) {
                    bar.setText(it)
                }
                Unit
            } ?: run {
                // LENGTH_INDEFINITE keeps it on screen until a later null message dismisses it.
                snackBar = Snackbar.make(
                    /* view = */ VB.root,
                    /* text = */ it,
                    /* duration = */ Snackbar.LENGTH_INDEFINITE
                )
            }

            snackBar
                ?.setTextGravity(Gravity.CENTER_HORIZONTAL)
                ?.setTop()
                ?.show()
        }

        // A null message leaves shown null. Dropping the reference makes the next message build a
        // fresh snackbar.
        if (shown == null) {
            snackBar?.dismiss()
            snackBar = null
        }
    }

    private fun parseIntent() {
        // The extra must hold an EditType, as the companion's builders put it. A missing or
        // different value fails the cast.
        intent.getSerializableExtra(KEY_TYPE).let {
            editType = it as EditType
            when (editType) {
                EditType.REGISTER -> {
                    VM.originalLabelName = intent.getStringExtra(KEY_LABEL_NAME) ?: ""
                    supportActionBar?.title = getString(R.string.label_chat_room_label_edit_activity_register)
                }
                EditType.MODIFY -> {
                    // -1L is used when the intent carries no id.
                    VM.originalLabelId = intent.getLongExtra(KEY_LABEL_ID, -1L)
                    VM.originalLabelName = intent.getStringExtra(KEY_LABEL_NAME) ?: ""
                    supportActionBar?.title = getString(R.string.label_chat_room_label_edit_activity_modify)
                }
            }
        }
    }
}
