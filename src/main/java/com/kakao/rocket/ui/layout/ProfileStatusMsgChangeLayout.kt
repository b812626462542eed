/*
 * Shows a status message editor limited to two lines and 55 characters, with a live "current/55"
 * counter. A TextWatcher refreshes the counter and its spoken description on each change. The
 * input filter array and the maxLength limit are applied after the watcher is attached. Save posts
 * the field's current text on the EventBus, and back posts a separate event. setStatusMsg loads an
 * existing message and puts the cursor after it.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ProfileStatusMsgChangeLayoutBinding
import com.kakao.rocket.widget.inputfilter.MaxLinesInputFilter

import org.greenrobot.eventbus.EventBus

import com.squareup.phrase.Phrase

@LayoutId(R.layout.profile_status_msg_change_layout)
class ProfileStatusMsgChangeLayout(activity: Activity) : AbsLayout<ProfileStatusMsgChangeLayoutBinding>(activity) {
    inner class BackButtonClicked
    inner class SaveButtonClicked(val msg: String)

    companion object {
        /**
         * The same value feeds both the counter text and the field's maxLength.
         */
        const val PROFILE_STATUS_MSG_LIMIT = 55
    }

    init {
        v.etInputStatusMsg.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field shows "0/55".
                v.tvTextLength.text = "${s.toString().length}/$PROFILE_STATUS_MSG_LIMIT"
                // This reuses the name screen's description string and fills in this screen's
                // limit.
                v.tvTextLength.contentDescription = Phrase.from(activity, R.string.name_change_desc_length)
                        .put("limit_length", PROFILE_STATUS_MSG_LIMIT)
                        .put("current_length", s.toString().length)
                        .format()
                        .toString()
            }
        })
        // Assigning the array replaces any filters the field already had.
        v.etInputStatusMsg.filters = arrayOf<InputFilter>(MaxLinesInputFilter(2))
        v.etInputStatusMsg.maxLength = PROFILE_STATUS_MSG_LIMIT
    }

    override fun createViewBinding(content: View): ProfileStatusMsgChangeLayoutBinding =
            ProfileStatusMsgChangeLayoutBinding.bind(content)

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.profile_change_activity, menu)
        val menu = menu?.findItem(R.id.save)
        menu?.setOnMenuItemClickListener {
            // The message is read at click time, so unsaved edits are included.
            EventBus.getDefault().post(SaveButtonClicked(v.etInputStatusMsg.getText().toString()))
            false
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                EventBus.getDefault().post(BackButtonClicked())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setStatusMsg(msg: String) {
        v.etInputStatusMsg.setText(msg)
        // Moves the cursor to the end of the loaded text so typing continues after it.
        v.etInputStatusMsg.setSelection(v.etInputStatusMsg.getText().toString().length)
    }
}
