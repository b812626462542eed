/*
 * Draws a horizontal time ruler with ticks across the whole video length, spaced so that the crop
 * duration fills the width between the paddings. rebuildUnit picks the seconds per tick and pixels
 * per tick whenever the layout, durations or padding change. onDraw draws only the ticks near the
 * visible band, shifted left by scrollOffset. Every fifth tick is taller and every tenth gets an
 * m:ss label.
 */
package com.kakao.rocket.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TimeRulerView extends View {

  private float padding; // spacing of start x
  private float pxPerUnit; // pixels per tick
  private float normalLineHeight; // dp, height of normal tick lines

  private float guideLineHeight; // dp
  private float textBottom; // dp // distance of bottom line of text view
  private float lineWidth; // dp stroke width of ruler line
  private Paint paint;
  private TextPaint textPaint;
  private float cropDuration; // 선택한 크롭 시작부터 끝까지는 시간
  private float totalDuration; // 영상 전체 길이

  private float scrollOffset; // like scroll position x
  private float timeUnit; // 한 틱이 몇초에 해당하는지
  /**
   * Drops the fraction before formatting, e.g. 125.7 s becomes "2:05".
   */
  private String getTimeText(float time) {
    int sec = (int) time;
    int min = sec / 60;
    sec = sec % 60;
    return String.format("%d:%02d", min, sec);
  }

  public TimeRulerView(Context context) {
    super(context);
    init(null, 0);
  }

  /**
   * Sizes are given in dp and converted to pixels for the current display.
   */
  private void init(AttributeSet attrs, int defStyle) {
    paint = new Paint();
    lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    paint.setStrokeWidth(lineWidth);

    textPaint = new TextPaint();
    textPaint.setColor(Color.GRAY);
    textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
    textPaint.setTextAlign(Paint.Align.CENTER);

    textBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
    normalLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
    guideLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, getResources().getDisplayMetrics());
  }

  private void rebuildUnit() {
    final int width = getWidth();
    // Until the view has a width and both durations are set, timeUnit and pxPerUnit keep their
    // earlier values.
    if (width == 0 || totalDuration == 0 || cropDuration == 0) {
      return;
    }

    final float rulerWidth = width - padding * 2;
    // Crops of 10 s or less always use 1 s per tick; longer crops use coarser ticks as the total
    // length grows.
    if (cropDuration > 10) {
      // 10초부터는 타당한 눈금한개당 몇초를 설정한다
      if (totalDuration > 120) {
        timeUnit = 6;
      } else if (totalDuration > 60) {
        timeUnit = 3;
      } else if (totalDuration > 30) {
        timeUnit = 2;
      } else {
        timeUnit = 1;
      }
    } else {
      timeUnit = 1;
    }
    // E.g. width 1000, padding 50, crop 15 s and total 90 s give timeUnit 3 and pxPerUnit 900 / 15
    // * 3 = 180.
    pxPerUnit = rulerWidth / cropDuration * timeUnit;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (totalDuration == 0 || cropDuration == 0) return;

    final int height = getHeight();

    boolean tenhalf;
    float x, time;

    int i = 0;
    time = 0;
    // Ticks run from 0 up to the total duration, advancing time by timeUnit per tick.
    for (; time < totalDuration; i++, time += timeUnit) {
      tenhalf = i % 5 == 0;

      x = (pxPerUnit * i)
          + padding
          - scrollOffset;
      // Ticks more than padding off the left edge are skipped; since x grows with i, the first
      // tick past the right edge ends the loop.
      if (x < -padding) {
        continue;
      }
      if (x > getWidth() + padding) {
        break;
      }
      if (tenhalf) {
        paint.setColor(0xff383838);
        canvas.drawLine(
            x,
            height,
            x,
            height - guideLineHeight,
            paint);
        // Labels fall on every tenth tick, e.g. every 30 s when timeUnit is 3.
        if (i % 10 == 0) {
          canvas.drawText(getTimeText(time), x, height - textBottom, textPaint);
        }
      } else {
        paint.setColor(0xff2e2e2e);
        canvas.drawLine(
            x,
            height,
            x,
            height - normalLineHeight,
            paint);
      }
    }
  }

  /**
   * Recomputes the spacing on every layout because it depends on the width.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    rebuildUnit();
  }

  public void setDuration(long totalDurationMills, long cropDurationMills) {
    this.totalDuration = totalDurationMills / 1000f;
    this.cropDuration = cropDurationMills / 1000f;
    rebuildUnit();
  }

  public void setRulerPadding(float padding) {
    this.padding = padding;
    rebuildUnit();
  }

  /**
   * Only redraws, since the tick spacing does not depend on scroll.
   */
  public void setScrollOffset(int scrollOffset) {
    this.scrollOffset = scrollOffset;
    invalidate();
  }

  public TimeRulerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public TimeRulerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);

  }

}
