/*
 * Draws a text view that cuts its text at a line limit. When the text overflows, the last visible
 * line ends with "... ", a styled label and optional extra text, and the view can switch to
 * showing all the text with touch scrolling. checkEllipsisNeeded lays the text plus the extra text
 * out in a separate StaticLayout and sets needEllipsis; changes to size, line limit, configuration
 * or extra text run it again. onDraw first draws the full lines above the last visible line, then
 * redraws that line cut off where the ellipsis starts. When no layout exists yet, the check is
 * retried shortly after a draw.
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
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.kakao.rocket.R;
import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.log.Logger;

public class MoreAndAllTextView extends SpanRespectingTextView {
	private final static String ellipsisCharacter = "... ";
	protected int ellipsisTextResId = 0;
	/**
	 * ellipsisText is the label drawn after "... ". extraAppendText holds the plain text passed to
	 * setExtraAppendText while it does not fit, and is empty once it has been merged into the
	 * text.
	 */
	private String ellipsisText = "", extraAppendText = "";
	private boolean needEllipsis;
	protected Paint ellipsisTextPaint;
	private float ellipsisTextWith;
	private float ellipsisCharacterWidth;
	private float ellipsisAreaWidth;
	private float ellipsisPosX;
	/**
	 * -1 means no line limit; otherwise it holds the last value given to setMaxLines.
	 */
	private int maxLines;
	private boolean maxLinesSet;
	private Rect lastLineBounds = new Rect();
	private Paint debugPaint;
	private Rect debugBounds;
	private int lastLineIndex = 0;
	private boolean showEllipsisText;

	/**
	 * Set when a check found no layout; the next onDraw clears it and schedules one delayed
	 * recheck.
	 */
	private boolean needReCheckEllipsis = false;
	private boolean forceEllipsis;
	private boolean showAll;
	/**
	 * Last touch y and ACTION_DOWN time, used for drag scrolling and for telling taps from
	 * presses.
	 */
	private float yPos;
	private long clickedTimeMillis;
	private static int STICKER_HEIGHT;

	public MoreAndAllTextView(Context context) {
		this(context, null);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		checkEllipsisNeeded();
	}

	public MoreAndAllTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// maxLinesSet has no initializer, so a setMaxLines call made while the superclass
		// constructor runs is kept; otherwise the limit starts at -1.
		if (!maxLinesSet) {
			maxLines = -1;
		}
		// Goes straight to the superclass because the override below throws; the ellipsis is drawn
		// by onDraw instead.
		super.setEllipsize(null);
		init(attrs);
	}

	@Override public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// The width of "... " follows the text paint, so it is measured again here before the
		// check uses it.
		ellipsisCharacterWidth = getPaint().measureText(ellipsisCharacter);
		checkEllipsisNeeded();
	}

	private void checkEllipsisNeeded() {
		if (showAll) {
			needEllipsis = false;
			return;
		}

		final Layout layout = getLayout();
		if (layout == null) {
			needReCheckEllipsis = true;
			return;
		}

		// Lays out text plus extra text with the real layout's width, alignment and spacing, so
		// its line breaks match what is drawn.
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

	private void drawDebugInfo(Canvas canvas) {
	}

	private void redrawNeeded() {
		if (needReCheckEllipsis) {
			needReCheckEllipsis = false;

			// Rechecks 100 ms later and invalidates only when the outcome changed. The flag was
			// cleared first, so later draws post nothing until another check misses the layout.
			postDelayed(() -> {
				boolean needEllipsisOld = needEllipsis;
				checkEllipsisNeeded();
				if (needEllipsisOld != needEllipsis) {
					invalidate();
				}
			}, 100);
		}
	}

	/**
	 * A resource id, when set, replaces any literal label taken from XML. The widths measured here
	 * feed both the overflow check and onDraw.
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

	/**
	 * Attribute 1 turns the label off. Attribute 0 holds either a literal string or a resource
	 * reference, and without it getEllipsisTextResId() gives the default. STICKER_HEIGHT is
	 * static, so all instances share the last value read.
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
		// The label paint starts as a copy of the text paint and is then restyled;
		// configureEllipsisText needs it to exist.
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
			// The last visible line, the one that gets the ellipsis; it is clamped to 0 when the
			// limit is -1.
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
			// The newline's index serves as the measured length, so a trailing line break is not
			// counted; -1 means the line has none.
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
				// Example: available width 300, "... " 20, label 40, no extra text leaves 240;
				// breakText writes the width of the characters that fit, for example 236, into
				// measuredWidth.
				paint.breakText(lastLine, 0, lastLineLength, true, availableWidth - (ellipsisCharacterWidth + ellipsisTextWith + appendTextWidth), measuredWidth);
			}

			// If a "(Sticker)" line has no StickerSpan, x stays 0 and the ellipsis starts at the
			// line's left edge.
			float x = measuredWidth[0];
			// Line bottom minus descent is the baseline, so the added text lines up with the
			// line's glyphs.
			float y = lastLineBounds.bottom - lineDescent;

			canvas.save();
            // The first pass clipped this line out, so it is redrawn here only up to x.
            canvas.clipRect(lastLineBounds.left, lastLineBounds.top, x, lastLineBounds.bottom);
			layout.draw(canvas);
			canvas.restore();

			canvas.drawText(ellipsisCharacter, x, y, getPaint());
			canvas.drawText(ellipsisText, x + ellipsisCharacterWidth, y, ellipsisTextPaint);
			canvas.drawText(extraAppendText, x + ellipsisCharacterWidth + ellipsisTextWith, y, ellipsisTextPaint);

			// Stored for the getters, so they describe the last draw; the area width leaves out
			// extraAppendText.
			lastLineIndex = line;
			ellipsisPosX = x;
			ellipsisAreaWidth = ellipsisCharacterWidth + ellipsisTextWith;
		}
		canvas.restoreToCount(saveCount2);

		// Runs after each draw so that a check which found no layout is retried once.
		redrawNeeded();
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		checkEllipsisNeeded();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// DOWN records the position and time used by the UP and MOVE branches.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			yPos = event.getY();
			clickedTimeMillis = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A quick tap always clicks. A longer press clicks only while collapsed, so a slow
			// drag in expanded mode triggers no click.
			if (System.currentTimeMillis() - clickedTimeMillis < ViewConfiguration.getTapTimeout()) {
				callOnClick();
			} else if(!showAll) {
				callOnClick();
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (showAll && (canScrollVertically(1) || canScrollVertically(-1))) {
				float yMove = event.getY();
				// Example: yPos 100 and a move to 130 give -30, scrolling up by 30 px if the view
				// can; positive amounts scroll down.
				int nScrollAmount = (int) (yPos - yMove);

				if (canScrollVertically(-1) && nScrollAmount < 0) {
					scrollBy(0, nScrollAmount);
				} else if (canScrollVertically(1) && nScrollAmount > 0) {
					scrollBy(0, nScrollAmount);
				}

				yPos = yMove;
			}
		}
		// Every event is consumed and super is not called, so this method alone decides clicks and
		// scrolling.
		return true;
	}

	public void setEllipsisText(int textSize, int color) {
		ellipsisTextPaint.setTextSize(getResources().getDimensionPixelSize(textSize));
		ellipsisTextPaint.setColor(getResources().getColor(color));
		// The label width depends on the paint's size, so it is measured again after restyling.
		ellipsisTextWith = ellipsisTextPaint.measureText(ellipsisText);
	}

	@Override public void setEllipsize(TextUtils.TruncateAt where) {
		throw new UnsupportedOperationException("setEllipsize() is not supported");
	}

	public void setExtraAppendText(String text) {
		if (text == null) {
			text = "";
		}
		// Stores the plain-text form of the HTML. If it fits, the parsed extra text is appended to
		// the current text, keeping its spans.
		CharSequence parsedExtra = Html.fromHtml(text);
		this.extraAppendText = String.valueOf(parsedExtra);
		checkEllipsisNeeded();
		if (!needEllipsis) {
			setText(TextUtils.concat(getText(), parsedExtra));
			// Cleared once merged into the text, so later checks and draws do not count it again.
			this.extraAppendText = "";
		}
	}

	public void setForceEllipsis(boolean forceEllipsis) {
		this.forceEllipsis = forceEllipsis;
	}

	/**
	 * Keeps its own copy because this limit drives both the check and the line chosen in onDraw.
	 */
	@Override public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		maxLines = maxlines;
		maxLinesSet = true;
		checkEllipsisNeeded();
	}

	public void setText(CharSequence text, String extra) {
		super.setText(text);
		setExtraAppendText(extra);
	}

	/**
	 * showAll is set before setMaxLines, so the check that setMaxLines triggers sees the new mode;
	 * in expanded mode that check returns early with no ellipsis.
	 */
	public void showMoreTextAll(boolean display, int maxLine) {
		showAll = display;
		if (showAll) {
			setMovementMethod(new ScrollingMovementMethod());
			setMaxLines(Integer.MAX_VALUE);
		} else {
			setMovementMethod(null);
			setMaxLines(maxLine);
		}
	}

	/**
	 * Flips between expanded and collapsed; maxLine is used only when collapsing.
	 */
	public void showOrHideMoreText(int maxLine) {
		showMoreTextAll(!showAll, maxLine);
	}
}
