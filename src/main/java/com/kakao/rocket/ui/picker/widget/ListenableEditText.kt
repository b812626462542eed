/*
 * An EditText that reports selection changes and context-menu paste requests to an optional
 * listener.
 */
package com.kakao.rocket.ui.picker.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * OnChangeListener를 지원하는 EditText 구현 클래스
 */
class ListenableEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
	var changeListener: OnChangeListener? = null

	override fun onSelectionChanged(selStart: Int, selEnd: Int) {
		// The listener is told before the base handling runs.
		changeListener?.onSelectionChanged(selStart, selEnd)
		super.onSelectionChanged(selStart, selEnd)
	}

	override fun onTextContextMenuItem(id: Int): Boolean {
		if (id == android.R.id.paste) {
			// Called before super performs the paste, so the listener sees the text as it was.
			changeListener?.onTextPaste()
		}

		return super.onTextContextMenuItem(id)
	}

	interface OnChangeListener {
		fun onSelectionChanged(start: Int, end: Int)

		fun onTextPaste()
	}
}
