/*
 * Truncates its text to a set number of lines by itself, cutting the last allowed line so that a
 * trailing ellipsis character fits, with the platform's own ellipsizing turned off. After each
 * measure, ellipsizeText may replace the shown text with a truncated copy, and onTextChanged uses
 * the changedTextEllipsized flag so that fullText keeps the last text not produced by truncation.
 * setMaxLines and setLines store the new limit and re-set fullText, so truncation runs again from
 * the untruncated text. onTouchEvent runs ClickableSpan links in SpannableString text itself, and
 * a press held past the long-press timeout becomes a long click instead.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.kakao.rocket.R;

public class EllipsizeTextView extends AppCompatTextView {
    private static final String ELLIPSIS_STRING = "\u2026";

    /**
     * Integer.MAX_VALUE means no limit, and ellipsizeText then returns at once.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Set just before this class sets the truncated text, so the next onTextChanged clears it
     * instead of overwriting fullText with the cut copy.
     */
    private boolean changedTextEllipsized = false;
    private CharSequence fullText;
    private float spacingMulti = 1.0f;
    private float spacingAdd = 0.0f;
    private boolean includePad = true;
    private long lastPressedTime;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView);
        // Styleable entries are read by index; a missing attribute keeps the field's default.
        maxLines = a.getInt(0, maxLines);
        spacingMulti = a.getFloat(2, spacingMulti);
        spacingAdd = a.getDimensionPixelSize(1, (int) spacingAdd);
        a.recycle();

        // The platform ellipsis would fight with the manual truncation, so it is cleared here, and
        // the setEllipsize override drops any later request.
        super.setEllipsize(null);
    }

    private Layout createLayout(CharSequence text, TextPaint paint, int width) {
        if (width < 0) {
            Log.e("error", "width < 0 : " + width);
        }
        // A negative width is logged and then clamped to 0, so the layout is still built.
        return new StaticLayout(text, paint, Math.max(0, width), Layout.Alignment.ALIGN_NORMAL, spacingMulti, spacingAdd, includePad);
    }

    private void ellipsizeText() {
        if (maxLines == Integer.MAX_VALUE) {
            return;
        }

        Layout textLayout = getLayout();
        // No layout yet, or text that already fits in maxLines, needs no cut.
        if (textLayout == null || textLayout.getLineCount() <= maxLines) {
            return;
        }

        TextPaint textPaint = getPaint();
        // Rounds the ellipsis width to the nearest pixel, e.g. 11.6 becomes 12.
        int ellipsisWidth = (int) (textPaint.measureText(ELLIPSIS_STRING) + 0.5f);
        int textWidth = getTextWidth();
        int width = textWidth - ellipsisWidth;
        if (width <= 0) {
            return;
        }

        CharSequence text = getText();
        int lineStart = textLayout.getLineStart(maxLines - 1);
        int lineEnd = textLayout.getLineEnd(maxLines - 1);
        // Lays out only that line at the width left after the ellipsis, and adds lineStart to the
        // sub-layout's first line end to get the cut index in the full text, e.g. lineStart 40 and
        // a first line ending at 18 give 58.
        int measure = createLayout(text.subSequence(lineStart, lineEnd), textPaint, width).getLineEnd(0) + lineStart;

        // A cut just after a newline drops that newline so the ellipsis stays on the last allowed
        // line.
        if (text.charAt(measure - 1) == '\n') {
            measure--;
        } else {
            // trim trailing whitespace (but not line breaks) before the ellipsis
            while (measure > lineStart && text.charAt(measure - 1) != '\n' && Character.isWhitespace(text.charAt(measure - 1))) {
                measure--;
            }
        }

        changedTextEllipsized = true;
        // The flag makes onTextChanged keep fullText, and the shorter text normally lets the next
        // measure return early at the line count check.
        setText(TextUtils.concat(text.subSequence(0, measure), ELLIPSIS_STRING));
    }

    private int getTextWidth() {
        // Width available to text, without padding and compound drawables.
        return getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    private void updateEllipsizeLines(int lines) {
        if (lines != maxLines) {
            maxLines = lines;
            // Re-setting the untruncated text makes the next measure cut it against the new limit;
            // an unchanged limit does nothing.
            setText(fullText);
        }
    }

    public CharSequence getFullText() {
        return fullText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A width spec with size 0 gives no room to measure against, so truncation is skipped.
        if (measuredWidth > 0) {
            ellipsizeText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (changedTextEllipsized) {
            changedTextEllipsized = false;
        } else {
            fullText = text;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan[] link;
        Layout layout;
        boolean isLink = false;
        CharSequence text = getText();
        // Only SpannableString text is checked for links; any other text leaves the event reported
        // as unhandled.
        if (text instanceof SpannableString) {
            SpannableString buffer = (SpannableString) text;

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch point from view coordinates into layout coordinates by removing
                // padding and adding the scroll offset.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                long pressedTime = SystemClock.uptimeMillis();

                // Spans that cover the touched character offset; only the first one is used.
                link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // lastPressedTime is stamped on DOWN over a link, so a press held longer
                        // than the long-press timeout becomes a long click instead of a link
                        // click.
                        if (pressedTime - lastPressedTime > ViewConfiguration.getLongPressTimeout()) {
                            performLongClick();
                        } else {
                            link[0].onClick(this);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Selects the link's text on DOWN as press feedback.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        lastPressedTime = SystemClock.uptimeMillis();
                    }
                    isLink = true;
                }
            }
        }

        // True only for DOWN or UP on a link; every other event returns false without reaching the
        // superclass handler.
        return isLink;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        updateEllipsizeLines(maxlines);
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        updateEllipsizeLines(lines);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept so createLayout measures with the same spacing as the shown layout.
        this.spacingAdd = add;
        this.spacingMulti = mult;
    }

    @Override
    public void setIncludeFontPadding(boolean includepad) {
        super.setIncludeFontPadding(includepad);
        this.includePad = includepad;
    }

    /**
     * Ignored so that the manual truncation stays the only ellipsizing.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
    }
}
