/*
 * Models a plain settings row with a title and two optional descriptions, and binds it to a view
 * holder. The enabled state, clickability and click action come from open members that subclasses
 * override. bind re-applies all of them on every call, so a reused holder takes on the new item's
 * state.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.widget.TextView
import com.kakao.rocket.databinding.ItemSettingSimpleBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.util.setOnGentleClickListener
import org.apache.commons.lang3.StringUtils

open class SimpleSettingItem @JvmOverloads constructor(
  open var title: String? = "",
  open var titleDesc: String? = "",
  open var textDesc: String? = ""
) : BaseSettingItem() {
  open fun onClick(context: Context) {}
  open val isEnabled: Boolean
    get() = true
  open val isClickable: Boolean
    get() = true

  class ViewHolder(private val binding: ItemSettingSimpleBinding) :
    BaseSettingItem.ViewHolder<SimpleSettingItem>(binding.root) {
    private val titleView: TextView
    private val titleDescView: TextView
    private val textDescView: TextView
    override fun bind(s: SimpleSettingItem) {
      val enabled: Boolean = s.isEnabled
      binding.root.setEnabled(enabled)
      // A non-clickable row gets its listener cleared. setClickable runs after the listener, so
      // the final clickable flag follows isClickable whatever the listener call did to it.
      if (s.isClickable) {
        binding.root.setOnGentleClickListener({ v -> s.onClick(v.getContext()) })
      } else {
        binding.root.setOnGentleClickListener(null)
      }
      binding.root.setClickable(s.isClickable)
      titleView.setText(s.title)
      // Each text view's content description is copied from its displayed text, so screen readers
      // read the same string the user sees.
      titleView.setContentDescription(titleView.getText().toString())
      // isNotBlank is false for null, empty and whitespace-only text, so a value of "  " hides the
      // view with GONE and frees its space.
      if (StringUtils.isNotBlank(s.titleDesc)) {
        Views.visible(titleDescView)
        titleDescView.setText(s.titleDesc)
        titleDescView.setContentDescription(titleDescView.getText().toString())
      } else {
        Views.gone(titleDescView)
      }
      if (StringUtils.isNotBlank(s.textDesc)) {
        Views.visible(textDescView)
        textDescView.setText(s.textDesc)
        textDescView.setContentDescription(textDescView.getText().toString())
      } else {
        Views.gone(textDescView)
      }
    }

    init {
      titleView = binding.title
      titleDescView = binding.titleDescription
      textDescView = binding.txtDesc
    }
  }
}
