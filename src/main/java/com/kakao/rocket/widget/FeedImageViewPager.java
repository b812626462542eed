/*
 * Keeps the pager's content area square: its height is the width minus horizontal padding, plus
 * vertical padding.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FeedImageViewPager extends SafeViewPager {

    public FeedImageViewPager(Context context) {
        this(context, null);
    }

    public FeedImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With width 1080 and 20 padding on each side, content is 1040, so height is 1040 plus top
        // and bottom padding.
        int height = width + getPaddingTop() + getPaddingBottom();
        // The height spec reuses the width spec's mode.
        int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, modifiedHeightMeasureSpec);
    }

}
