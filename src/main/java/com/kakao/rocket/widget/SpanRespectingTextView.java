package com.kakao.rocket.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose clickable spans (links, mentions, tags) react to taps without a movement method,
 * so the view itself stays unselectable, unscrollable and clickable as a whole: a tap released on
 * a ClickableSpan runs that span; any other touch is handled as by a plain TextView.
 */
public class SpanRespectingTextView extends AppCompatTextView {

    private ClickableSpan pressedSpan;

    public SpanRespectingTextView(Context context) {
        super(context);
    }

    public SpanRespectingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanRespectingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(event);
            if (pressedSpan != null) {
                return true;
            }
        } else if (pressedSpan != null) {
            if (action == MotionEvent.ACTION_UP) {
                ClickableSpan span = pressedSpan;
                pressedSpan = null;
                if (span == findSpan(event)) {
                    span.onClick(this);
                }
                return true;
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pressedSpan = null;
                return true;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan findSpan(MotionEvent event) {
        final CharSequence text = getText();
        final Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        final int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        final int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        final int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        final int offset = layout.getOffsetForHorizontal(line, x);
        final ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
