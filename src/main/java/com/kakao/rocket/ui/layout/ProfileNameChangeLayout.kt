/*
 * Shows a profile name editor with a live "current/20" counter. A TextWatcher updates the counter
 * text and a spoken content description on every edit. Save and back are posted as EventBus
 * events, and the save event carries the field's text at click time. setProfileName fills the
 * field and counter when the screen opens.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ProfileNameChangeLayoutBinding

import org.greenrobot.eventbus.EventBus

import com.squareup.phrase.Phrase

@LayoutId(R.layout.profile_name_change_layout)
class ProfileNameChangeLayout(activity: Activity) : AbsLayout<ProfileNameChangeLayoutBinding>(activity) {
    inner class BackButtonClicked
    inner class SaveButtonClicked(val name: String)

    companion object {
        /**
         * Used only as the denominator of the counter and its description in this file.
         */
        const val PROFILE_NAME_LIMIT = 20
    }

    init {
        v.etInputName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, typing "Alex" shows "4/20".
                v.tvTextLength.text = "${s.toString().length}/$PROFILE_NAME_LIMIT"
                // The Phrase template receives the limit and the current length as named values
                // for screen readers.
                v.tvTextLength.contentDescription = Phrase.from(activity, R.string.name_change_desc_length)
                        .put("limit_length", PROFILE_NAME_LIMIT)
                        .put("current_length", s.toString().length)
                        .format()
                        .toString()
            }
        })
    }

    override fun createViewBinding(content: View): ProfileNameChangeLayoutBinding =
            ProfileNameChangeLayoutBinding.bind(content)

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.profile_change_activity, menu)
        val menu = menu?.findItem(R.id.save)
        menu?.setOnMenuItemClickListener {
            // The name is read when the item is clicked, not copied earlier.
            EventBus.getDefault().post(SaveButtonClicked(v.etInputName.getText().toString()))
            false
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            android.R.id.home -> {
                EventBus.getDefault().post(BackButtonClicked())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun setProfileName(profileName: String) {
        v.etInputName.setText(profileName)
        // Sets the counter in the same "length/limit" form the watcher uses, e.g. "Kim" gives
        // "3/20".
        v.tvTextLength.text = PROFILE_NAME_LIMIT.toString().let {
            "${profileName.length}/$it"
        }
    }
}
