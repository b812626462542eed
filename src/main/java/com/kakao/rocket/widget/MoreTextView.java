/*
 * Draws a text view that cuts its text at a line limit. When the text plus optional extra text
 * overflows, the last visible line ends with "... ", a styled label and the extra text.
 * checkEllipsisNeeded decides this from a separate StaticLayout and runs again on changes to size,
 * line limit, configuration, text size or extra text; onDraw uses its result in two passes. Unlike
 * MoreAndAllTextView it has no show-all mode, no touch handling and no delayed recheck when no
 * layout exists. Several members are protected so subclasses can restyle the label or change the
 * check.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;

public class MoreTextView extends SpanRespectingTextView {
	private final static String ellipsisCharacter = "... ";
	protected int ellipsisTextResId = 0;
	/**
	 * Plain text of the HTML passed to setExtraAppendText; it is measured in the check and drawn
	 * after the label.
	 */
	protected String extraAppendText = "";
	protected boolean needEllipsis;
	protected Paint ellipsisTextPaint;
	/**
	 * -1 means no limit; getMaxLines returns this value rather than the superclass's.
	 */
	protected int maxLines;
	private boolean maxLinesSet;
	protected float ellipsisCharacterWidth;
	protected boolean forceEllipsis;

	private String ellipsisText = "";
	private float ellipsisTextWith;
	private float ellipsisAreaWidth;
	private float ellipsisPosX;
	private Rect lastLineBounds = new Rect();
	private Paint debugPaint;
	private Rect debugBounds;
	private int lastLineIndex = 0;
	private boolean showEllipsisText;
	private static int STICKER_HEIGHT;

	public MoreTextView(Context context) {
		this(context, null);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		checkEllipsisNeeded();
	}

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// maxLinesSet has no initializer, so a setMaxLines call made while the superclass
		// constructor runs survives; otherwise the limit starts at -1.
		if (!maxLinesSet) {
			maxLines = -1;
		}
		// Calls the superclass directly since the override below throws; onDraw draws the ellipsis
		// itself.
		super.setEllipsize(null);
		init(attrs);
	}

	@Override public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// The width of "... " follows the text paint and is measured again before each check.
		ellipsisCharacterWidth = getPaint().measureText(ellipsisCharacter);
		checkEllipsisNeeded();
	}

	private void drawDebugInfo(Canvas canvas) {
	}

	/**
	 * With no layout yet it returns and leaves needEllipsis unchanged; later size or text-size
	 * changes run it again.
	 */
	protected void checkEllipsisNeeded() {
		final Layout layout = getLayout();
		if (layout == null) {
			return;
		}

		// Uses the real layout's width, alignment and spacing so that line breaks match what is
		// drawn.
		StaticLayout layout2 = new StaticLayout(getText() + extraAppendText, layout.getPaint(), layout.getWidth(), layout.getAlignment(), layout.getSpacingMultiplier(), layout.getSpacingAdd(), true);

		float appendTextWidth = getPaint().measureText(extraAppendText);

		final int lines = layout2.getLineCount();
		if ((maxLines != -1 && lines > maxLines) || forceEllipsis) {
			needEllipsis = true;
		} else if (lines == maxLines && layout2.getLineRight(maxLines - 1) > layout2.getWidth() - ellipsisCharacterWidth - appendTextWidth) {
			needEllipsis = true;
		} else {
			needEllipsis = false;
		}
	}


	/**
	 * A resource id, when set, replaces any literal label read from XML; the widths measured here
	 * feed both the check and onDraw.
	 */
	protected void configureEllipsisText() {
		if (ellipsisTextResId != 0) {
			ellipsisText = getResources().getString(ellipsisTextResId);
		}
		configureEllipsisTextStyle();
		ellipsisTextWith = ellipsisTextPaint.measureText(ellipsisText);
		ellipsisCharacterWidth = getPaint().measureText(ellipsisCharacter);
	}
	protected void configureEllipsisTextStyle() {
		ellipsisTextPaint.setColor(getResources().getColor(R.color.text_sub_type4));
		ellipsisTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_5));
	}

	public float getEllipsisAreaWidth() {
		return ellipsisAreaWidth;
	}

	public float getEllipsisPosX() {
		return ellipsisPosX;
	}

	protected int getEllipsisTextResId() {
		return R.string.text_more;
	}

	public int getLastLineIndex() {
		return lastLineIndex;
	}

	@Override public int getMaxLines() {
		return maxLines;
	}

	/**
	 * Attribute 1 turns the label off; attribute 0 is a literal string or a resource reference,
	 * and getEllipsisTextResId() gives the default. STICKER_HEIGHT is static and shared by all
	 * instances.
	 */
	protected void init(AttributeSet attrs) {
		if (attrs != null && !isInEditMode()) {
			STICKER_HEIGHT = GlobalApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.sticker_height);

			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MoreTextView);
			showEllipsisText = a.getBoolean(1, true);
			if (!showEllipsisText) {
				ellipsisText = "";
			} else {
				if (a.hasValue(0)) {
					if (a.peekValue(0).type == TypedValue.TYPE_STRING) {
						ellipsisText = a.getString(0);
					} else {
						ellipsisTextResId = a.getResourceId(0, R.string.text_more);
					}
				} else {
					ellipsisTextResId = getEllipsisTextResId();
				}
			}
			a.recycle();
		}
		// Copies the text paint first; configureEllipsisText then restyles it and measures the
		// label.
		ellipsisTextPaint = new Paint(getPaint());

		configureEllipsisText();
	}

	@Override protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		configureEllipsisText();
		checkEllipsisNeeded();
	}

	@Override protected void onDraw(Canvas canvas) {
		int saveCount1 = canvas.save();

		if (needEllipsis) {
			int clipLineIndex = Math.min(maxLines, getLayout().getLineCount()) - 2;
			if (clipLineIndex < -1) {
				clipLineIndex = -1;
			}

			try {
				canvas.translate(getPaddingLeft(), getPaddingTop());
                canvas.clipRect(getLayout().getLineLeft(0), getLayout().getLineTop(0), getWidth() - getPaddingLeft() - getPaddingRight(), getLayout().getLineBottom(clipLineIndex));
				canvas.translate(-getPaddingLeft(), -getPaddingTop());
			} catch(IndexOutOfBoundsException e) {
				Logger.w(e);
				super.onDraw(canvas);
				return;
			}
        }

		super.onDraw(canvas);
		canvas.restoreToCount(saveCount1);

		int saveCount2 = canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		if (needEllipsis) {
			Layout layout = getLayout();
			// The line that ends in the ellipsis; it is clamped to 0 when the limit is -1.
			int line = Math.min(maxLines, getLayout().getLineCount()) - 1;
			if (line < 0) {
				line = 0;
			}

			layout.getLineBounds(line, lastLineBounds);
			final int lineDescent = layout.getLineDescent(line);
			final int lineStart = layout.getLineStart(line);
			final int lineEnd = layout.getLineEnd(line);

			final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			CharSequence lastLine = getText().toString().subSequence(lineStart, lineEnd);
			// The newline's index is used as the length, so a trailing line break is not measured.
			int lastLineLength = TextUtils.lastIndexOf(lastLine, '\n');
			if (lastLineLength == -1) {
				lastLineLength = lineEnd - lineStart;
			}

			float[] measuredWidth = new float[1];
			TextPaint paint = getPaint();
			float appendTextWidth = paint.measureText(extraAppendText);

			if (lastLine.toString().startsWith("(Sticker)") && getText() instanceof Spannable) {
				// XXX very special case!!
				// Sticker image span must be considered. But TextPaint#measureText method doesn't reflect sticker span(ImageSpan).
				// So, we need to check it manually.
				if (((Spannable)getText()).getSpans(lineStart, lineEnd, StickerSpan.class).length > 0) {
					// fill width with sticker height
					measuredWidth[0] = STICKER_HEIGHT;
				}
			} else {
				// Example: 300 available minus 20 + 40 + 0 leaves 240 for the line's characters;
				// the width of those that fit becomes x.
				paint.breakText(lastLine, 0, lastLineLength, true, availableWidth - (ellipsisCharacterWidth + ellipsisTextWith + appendTextWidth), measuredWidth);
			}

			// x stays 0 for a "(Sticker)" line that has no StickerSpan.
			float x = measuredWidth[0];
			float y = lastLineBounds.bottom - lineDescent;

			canvas.save();
            // Redraws only the part of the last line left of x, because the first pass clipped it
            // out.
            canvas.clipRect(lastLineBounds.left, lastLineBounds.top, x, lastLineBounds.bottom);
			layout.draw(canvas);
			canvas.restore();

			canvas.drawText(ellipsisCharacter, x, y, getPaint());
			canvas.drawText(ellipsisText, x + ellipsisCharacterWidth, y, ellipsisTextPaint);
			canvas.drawText(extraAppendText, x + ellipsisCharacterWidth + ellipsisTextWith, y, ellipsisTextPaint);

			// Saved for the getters after each draw; the area width leaves out the extra text.
			lastLineIndex = line;
			ellipsisPosX = x;
			ellipsisAreaWidth = ellipsisCharacterWidth + ellipsisTextWith;
		}
		canvas.restoreToCount(saveCount2);
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		checkEllipsisNeeded();
	}

	/**
	 * Takes resource ids for a dimension and a color and applies them to the label paint.
	 */
	public void setEllipsisText(int textSize, int color) {
		ellipsisTextPaint.setTextSize(getResources().getDimensionPixelSize(textSize));
		ellipsisTextPaint.setColor(getResources().getColor(color));
	}

	@Override public void setEllipsize(TextUtils.TruncateAt where) {
		throw new UnsupportedOperationException("setEllipsize() is not supported");
	}

	public void setExtraAppendText(String text) {
		if (text == null) {
			text = "";
		}
		// The plain-text form is kept for measuring. If the text fits, the parsed extra text is
		// appended to the current text, which keeps its lines and spans.
		this.extraAppendText = String.valueOf(Html.fromHtml(text));
		checkEllipsisNeeded();
		if (!needEllipsis) {
			setText(TextUtils.concat(getText(), Html.fromHtml(text)));
		}
	}

	public void setForceEllipsis(boolean forceEllipsis) {
		this.forceEllipsis = forceEllipsis;
	}

	/**
	 * Stores the limit locally because the check and onDraw read it instead of the superclass's
	 * value.
	 */
	@Override public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		maxLinesSet = true;
		checkEllipsisNeeded();
	}

	/**
	 * The plain text is set first so that setExtraAppendText measures the extra text against it.
	 */
	public void setText(CharSequence text, String extra) {
		super.setText(text);
		setExtraAppendText(extra);
	}
}
