/*
 * RelativeLayout whose height is forced from its width: width times maxRatio, plus extraHeight.
 * That height goes to RelativeLayout as an EXACTLY spec, so the children are measured within it.
 * An optional supplier callback is told of window attach and detach, each time before the
 * superclass handles the event.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kakao.rocket.R;

public class AspectRatioRelativeLayout extends RelativeLayout {
  private float maxRatio = 1.00f;
  private int extraHeight = 0;

  private KakaoTVInfoSupplier kakaoTVInfoSupplier;

  public AspectRatioRelativeLayout(Context context) {
    this(context, null);
  }

  public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // This reads the same AspectRatioView attribute as AspectRatioImageView, but here the height
    // is width times the value, whereas there it is width divided by it.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
    maxRatio = a.getFloat(0, 1.00f);
    a.recycle();
  }

  @Override protected void onAttachedToWindow() {
    // The supplier is notified before super.onAttachedToWindow runs; detach follows the same
    // order.
    if(kakaoTVInfoSupplier != null) {
      kakaoTVInfoSupplier.onAttachedToWindow();
    }
    super.onAttachedToWindow();
  }

  @Override protected void onDetachedFromWindow() {
    if(kakaoTVInfoSupplier != null) {
      kakaoTVInfoSupplier.onDetachedFromWindow();
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // For example, width 1080 with ratio 0.5625 gives 607, and adding extra height 48 gives 655.
    int height = (int) (width * maxRatio) + extraHeight;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  public void setExtraHeight(int extraHeight) {
    // There is no requestLayout here, unlike setHeightRatio, so the new extra height applies at
    // the next layout pass triggered elsewhere.
    this.extraHeight = extraHeight;
  }

  public void setHeightRatio(float ratio) {
    this.maxRatio = ratio;
    requestLayout();
  }

  public void setKakaoTVInfoSupplier(KakaoTVInfoSupplier kakaoTVInfoSupplier) {
    this.kakaoTVInfoSupplier = kakaoTVInfoSupplier;
  }

  /**
   * Receives this layout's attach and detach events once it is set with setKakaoTVInfoSupplier.
   */
  public interface KakaoTVInfoSupplier {
    void onAttachedToWindow();
    void onDetachedFromWindow();
  }
}
