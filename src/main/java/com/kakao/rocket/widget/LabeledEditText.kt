package com.kakao.rocket.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * A one-line input under its label (android:hint gives the label, android:maxLength limits the
 * input). text is the input as a String.
 */
class LabeledEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context)
    private val editText = AppCompatEditText(context)
    private var afterTextChanged: (() -> Unit)? = null

    val text: String
        get() = editText.text?.toString() ?: ""

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.maxLength), defStyleAttr, 0)
        label.text = a.getText(0)
        val maxLength = a.getInt(1, -1)
        a.recycle()
        if (maxLength > 0) {
            editText.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))
        }
        editText.isSingleLine = true
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                afterTextChanged?.invoke()
            }
        })
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.length())
    }

    /** Runs after every change of the input. */
    fun setDoAfterTextChangedDone(block: () -> Unit) {
        afterTextChanged = block
    }

    /** Focuses the input and shows the keyboard for it. */
    fun requestFocus(activity: Activity) {
        editText.requestFocus()
        editText.post {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
