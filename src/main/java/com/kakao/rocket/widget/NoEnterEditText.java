/*
 * Swallows the Enter key in onKeyDown, so pressing it does nothing; every other key is handled as
 * in a normal EditText.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class NoEnterEditText extends EditText {

    public NoEnterEditText(Context context) {
        super(context);
    }

    public NoEnterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEnterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
