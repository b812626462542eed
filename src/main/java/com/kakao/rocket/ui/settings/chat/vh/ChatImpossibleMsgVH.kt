/*
 * Binds a ChatImpossibleMsgItem to a radio pair that toggles between the default message and an
 * editable custom message with a character count out of 400. A text-change stream created once per
 * holder writes edits into whichever item is currently bound. onBind swaps the item, rewires the
 * radio listener and pushes the item's values into the views.
 */
package com.kakao.rocket.ui.settings.chat.vh

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChatImpossibleMsgItemBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.chat.item.ChatImpossibleMsgItem
import com.kakao.rocket.ui.settings.common.items.SettingItem

class ChatImpossibleMsgVH<T : ChatImpossibleMsgItem>(binding: ChatImpossibleMsgItemBinding) : BaseSettingVH<SettingItem>(binding.root) {
    private var item: T? = null
    protected var V: ChatImpossibleMsgItemBinding = binding

    init {
        // Emissions before the first bind find item null and are dropped; after that, each edit
        // updates the bound item and the counter.
        RxTextView.textChanges(binding.customMsg)
                .subscribe { text ->
                    item?.let {
                        it.customMsg = text.toString()
                        V.customMsgCount.text = "${text.length}/400"
                    }
                }
    }

    override fun onBind(_item: SettingItem) {
        val item = _item as T
        this.item = item
        itemView.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        // Registered before the check call below so that the initial check runs this listener and
        // sets the matching visibility.
        V.radioGroup.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.radio_1 -> {
                        item.checkedPosition = 0
                        V.defaultMsg.visibility = View.VISIBLE
                        V.customGroup.visibility = View.GONE
                        (itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(itemView.windowToken, 0)
                    }

                R.id.radio_2 -> {
                    item.checkedPosition = 1
                    V.customGroup.visibility = View.VISIBLE
                    V.customGroup.requestFocus()
                    V.defaultMsg.visibility = View.GONE
                }

                else -> {
                }
            }
        }
        // Any checkedPosition other than 0 selects radio_2, whose listener then rewrites it as 1.
        V.radioGroup.check(
                if (item.checkedPosition == 0) R.id.radio_1
                else R.id.radio_2)
        V.defaultMsg.text = item.defaultMsg
        // Setting the text fires the change stream, which writes the same text back into item.
        V.customMsg.setText(item.customMsg)
        V.customMsgCount.text = "${item.customMsg.length}/400"
    }
}
