/*
 * Adapts three lambdas to the TextWatcher interface, passing each callback's arguments on
 * unchanged and in the same order. The NoOp lambdas in this package have matching types, so a
 * caller can supply only the callbacks it needs.
 */
package com.kakao.rocket.core.designsystem.component

import android.text.Editable
import android.text.TextWatcher

internal class CallbackTextWatcher(
    private val afterTextChangedCallback: (Editable?) -> Unit,
    private val beforeTextChangedCallback: (CharSequence?, Int, Int, Int) -> Unit,
    private val onTextChangedCallback: (CharSequence?, Int, Int, Int) -> Unit,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        afterTextChangedCallback(editable)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChangedCallback(text, start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChangedCallback(text, start, before, count)
    }
}
