/*
 * Abstract FrameLayout base for overlay views. Subclasses must supply refresh(), and onDestroy
 * removes every child view from the frame.
 */
package com.kakao.rocket.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class OverlayView extends FrameLayout {

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void refresh();

    public void onDestroy() {
        removeAllViews();
    }
}
