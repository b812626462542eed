/*
 * ImageView sized from its width alone: its height is the width divided by aspectRatio, and the
 * height spec is ignored. The ratio comes from index 0 of the AspectRatioView styleable,
 * defaulting to 1.0, or from setAspectRatio. Subclasses read the protected field directly.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kakao.rocket.R;

public class AspectRatioImageView extends ImageView {
  protected float aspectRatio;

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Without attributes, aspectRatio stays 0f until setAspectRatio is called.
    if (attrs != null) {
      TypedArray styledAttributes =
          context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
      if (styledAttributes != null) {
        this.aspectRatio = styledAttributes.getFloat(0, 1.00f);
        styledAttributes.recycle();
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // For example, width 900 with ratio 1.5 gives height 600.
    int height = (int) (width / aspectRatio);
    setMeasuredDimension(width, height);
  }

  public void setAspectRatio(float ratio) {
    this.aspectRatio = ratio;
    requestLayout();
  }
}
