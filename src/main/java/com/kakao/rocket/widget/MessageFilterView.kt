/*
 * Filter bar with two tappable labels, one for message type and one for message status, each
 * opening its own dropdown popup. Picking an entry in a popup dismisses it, stores the value
 * through the type or status setter, which also rewrites the label text, and then reports both
 * current values to filterViewListener. clearFilter resets both values and both popup texts and
 * reports once. The popups and their listeners are wired in init; the listeners reach the lateinit
 * popup fields only on a click, after init has assigned them.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageFilterLayoutBinding
import com.kakao.rocket.event.SoftKeyboardEvent
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus

import org.greenrobot.eventbus.EventBus

class MessageFilterView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  interface FilterViewListener {
    fun onFilterChanged(type: String?, status: String?)
  }

  private var binding: MessageFilterLayoutBinding

  /**
   * Null shows the generic message_type string; otherwise the label text comes from
   * MessageAttachType.displayText.
   */
  var type: String? = null
    set(value) {
      binding.txtMessageType.setText(
          if (value == null) resources.getString(R.string.message_type) else MessageAttachType.displayText(value)
      )
      field = value
    }

  /**
   * Null shows the message_status string resource; otherwise the label text comes from
   * MessageStatus.getText.
   */
  var status: String? = null
    set(value) {
      binding.txtMessageStatus.setText(
          if (value == null) R.string.message_status else MessageStatus.getText(value)
      )
      field = value
    }

  var filterViewListener: FilterViewListener? = null

  val messageTypePopupView: MessageTypePopupView
  val messageStatusPopUpView: MessageStatusPopupView

  lateinit var popupMessageType: PopupWindow

  lateinit var popupMessageStatus: PopupWindow

  private fun requestMessageList() {
    filterViewListener?.onFilterChanged(type, status)
  }

  /**
   * Both setters run before the callback, so the labels already show their defaults; the listener
   * receives (null, null) a single time.
   */
  fun clearFilter() {
    type = null
    messageTypePopupView.setupDefaultText()
    status = null
    messageStatusPopUpView.setupDefaultText()
    filterViewListener?.onFilterChanged(type, status)
  }

  fun hideMessageCount() {
    binding.layoutCount.visibility = View.INVISIBLE
  }

  fun txtMessageCount(): TextView = binding.txtMessageCount

  init {
    binding = MessageFilterLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // context, layoutInflater nullable
    messageTypePopupView = MessageTypePopupView(context)

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") // context, layoutInflater nullable
    messageStatusPopUpView = MessageStatusPopupView(context)

    // Dismiss first, then set the value so the label updates, then notify the listener with both
    // current values.
    messageTypePopupView.setFilterPopupViewListener(object : MessageTypePopupView.FilterPopupViewListener {
      override fun onClickFilter(type: String?) {
        popupMessageType.dismiss()
        this@MessageFilterView.type = type
        requestMessageList()
      }
    })
    // Focusable popup with a transparent background and outside touch enabled, so a tap outside it
    // closes it.
    popupMessageType = PopupWindow(messageTypePopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
      setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
      isOutsideTouchable = true
    }

    messageStatusPopUpView.setFilterPopupViewListener(object : MessageStatusPopupView.FilterPopupViewListener {
      override fun onClickFilter(status: String?) {
        popupMessageStatus.dismiss()
        this@MessageFilterView.status = status
        requestMessageList()
      }
    })
    popupMessageStatus = PopupWindow(messageStatusPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
      setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
      isOutsideTouchable = true
    }

    binding.txtMessageType.setOnClickListener {
      val location = intArrayOf(0, 0)
      it.getLocationOnScreen(location)
      // Right edges of popup and label line up: with the label at x=500, width 200, and a popup
      // measured 300 wide, the popup is shown at x=400 and ends at 700, with its top level with
      // the label.
      popupMessageType.showAtLocation(it, Gravity.NO_GRAVITY, location[0] + (it.width - messageTypePopupView.measuredWidth), location[1])
      // After showing, a SoftKeyboardEvent with Action.Hide is posted on the default EventBus.
      EventBus.getDefault().post(SoftKeyboardEvent(SoftKeyboardEvent.Action.Hide))
    }
    binding.txtMessageStatus.setOnClickListener {
      val location = intArrayOf(0, 0)
      it.getLocationOnScreen(location)
      // Same right-edge alignment as the type popup, using the status popup's measured width.
      popupMessageStatus.showAtLocation(it, Gravity.NO_GRAVITY, location[0] + (it.width - messageStatusPopUpView.measuredWidth), location[1])
      EventBus.getDefault().post(SoftKeyboardEvent(SoftKeyboardEvent.Action.Hide))
    }
  }
}
