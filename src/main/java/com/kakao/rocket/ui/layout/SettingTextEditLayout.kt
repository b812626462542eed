/*
 * Edits one text value with a live "length/max" counter and a Save action in the menu. updateView
 * sets the limit, hint and starting text, and setMultiLine optionally lets the field wrap. The
 * layout is its own TextWatcher, and only afterTextChanged does any work. Save posts a SaveEvent
 * with the trimmed text on the default EventBus. The soft keyboard is hidden when the layout is
 * destroyed.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.SettingTextEditLayoutBinding
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.setting_text_edit_layout)
class SettingTextEditLayout(activity: Activity) : AbsLayout<SettingTextEditLayoutBinding>(activity), TextWatcher {
    /**
     * This stays 0 until updateView runs, so an earlier edit shows a counter like "3/0".
     */
    private var maxLength: Int = 0

    open inner class TextEditLayoutEvent

    init {
        // The activity must be an AppCompatActivity; any other kind makes this cast throw.
        actionBar = (activity as AppCompatActivity).supportActionBar
        V.editText.editText.addTextChangedListener(this)
    }

    override fun createViewBinding(content: View) = SettingTextEditLayoutBinding.bind(content)

    override fun afterTextChanged(s: Editable) {
        // For example, 12 characters with a limit of 30 show as "12/30".
        V.descLength.text = s.length.toString() + "/" + maxLength
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    /**
     * The inner field's window token is used to hide the keyboard, and then focus is cleared from
     * the wrapper view.
     */
    fun hideSoftInput() {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(V.editText.editText.windowToken, 0)
        V.editText.clearFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        inflater!!.inflate(R.menu.save_menu, menu)
        return true
    }

    override fun onDestroy() {
        hideSoftInput()
        super.onDestroy()
    }

    /**
     * The saved text is trimmed of surrounding whitespace. Items other than save go to the base
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            if (item!!.itemId == R.id.save) {
                EventBus.getDefault().post(SaveEvent(V.editText.text.trim()))
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    /**
     * Only items whose id is setting are hidden; every other item is left as it is.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null && menu.size() > 0) {
            for (i in 0 until menu.size()) {
                if (menu.getItem(i).itemId == R.id.setting) {
                    menu.getItem(i).isVisible = false
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    /**
     * The clear button loses its image, and the field allows any number of lines.
     */
    fun setMultiLine() {
        V.editText.ibClear.setImageDrawable(null)
        V.editText.editText.let {
            it.isSingleLine = false
            it.maxLines = Integer.MAX_VALUE
        }
    }

    /**
     * maxLength is stored and the length filter is installed before setText, so any counter update
     * triggered by the new text uses the new limit.
     */
    fun updateView(descTitle: String?, defaultMessage: String, maxLength: Int, hint: Int) {
        this.maxLength = maxLength
        V.descTitle.text = descTitle
        V.descLength.text = defaultMessage.length.toString() + "/" + maxLength
        V.editText.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        V.editText.setHint(hint)
        V.editText.setText(defaultMessage)
    }

    inner class SaveEvent(val message: String) : TextEditLayoutEvent()

}
