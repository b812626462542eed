/*
 * Extends the swipe-to-refresh layout with a density-scaled start offset for the progress
 * indicator, a switch that can turn off bringChildToFront, and a detach step that swallows
 * exceptions from the superclass.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RocketSwipeRefreshLayout extends SwipeRefreshLayout {
	private static final int DEFAULT_PROGRESS_START_OFFSET_DP = -40;
	private static final int DEFAULT_PROGRESS_END_OFFSET_DP = 40;

	private boolean useBringChildToFrontFromCircleView = true;

	public RocketSwipeRefreshLayout(Context context) {
		super(context);
		initProgressViewOffset();
	}

	public RocketSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initProgressViewOffset();
	}

	private void initProgressViewOffset() {
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels; at density 2 the start is -80 px and the end 80 px.
		setProgressViewOffset(false, (int) (DEFAULT_PROGRESS_START_OFFSET_DP * density), (int) (density * DEFAULT_PROGRESS_END_OFFSET_DP));
	}

	@Override public void bringChildToFront(View child) {
		if (useBringChildToFrontFromCircleView) {
			// When the switch is off, the call is ignored and child order stays unchanged.
			super.bringChildToFront(child);
		}
	}

	@Override protected void onDetachedFromWindow() {
		// exceptions thrown while detaching are ignored
		try {
			// Any Exception thrown by the superclass while detaching is caught and dropped.
			super.onDetachedFromWindow();
		} catch (Exception e) {
		}
	}

	public void setUsedBringChildToFront(boolean used) {
		this.useBringChildToFrontFromCircleView = used;
	}
}
