/*
 * An EditText that reports cut, copy and paste picks from the text context menu to a listener.
 * onTextContextMenuItem lets the superclass perform the action first, then calls the matching
 * callback and returns the superclass result unchanged.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MonitoringEditText extends EditText {
    public interface OnTextContextMenuSelectListener {
        void onTextCut();
        void onTextCopy();
        void onTextPaste();
    }

    private OnTextContextMenuSelectListener onTextContextMenuSelectListener;

    public MonitoringEditText(Context context) {
        super(context);
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitoringEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The callback fires after the action whether or not it was consumed; ids other than
        // paste, copy and cut call nothing.
        boolean consumed = super.onTextContextMenuItem(id);

        if(onTextContextMenuSelectListener != null) {
            switch (id) {
                case android.R.id.paste:
                    onTextContextMenuSelectListener.onTextPaste();
                    break;
                case android.R.id.copy:
                    onTextContextMenuSelectListener.onTextCopy();
                    break;
                case android.R.id.cut:
                    onTextContextMenuSelectListener.onTextCut();
                    break;
            }
        }

        return consumed;
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setOnTextContextMenuSelectListener(OnTextContextMenuSelectListener listener) {
        this.onTextContextMenuSelectListener = listener;
    }
}
