/*
 * Offers every touch event to an optional gesture detector before the list sees it; an event the
 * detector consumes never reaches the list's normal dispatch.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.core.view.GestureDetectorCompat;

public class GestureDetectListView extends ListView {
    private GestureDetectorCompat gestureDetector;

    public GestureDetectListView(Context context) {
        super(context);
    }

    public GestureDetectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureDetectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The detector stays null until setGestureDetector is called; a consumed event returns
        // true and skips scrolling and child dispatch.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event))
            return true;

        return super.dispatchTouchEvent(event);
    }

    public void setGestureDetector(GestureDetectorCompat gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
