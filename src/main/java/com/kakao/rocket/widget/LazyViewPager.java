/*
 * A ViewPager that can have paging switched off and asks a LazyPagerAdapter to add a lazy page
 * once the user has dragged far enough toward it. setAdapter keeps a typed reference only when the
 * adapter is a LazyPagerAdapter, and onPageScrolled checks the drag fraction against
 * mInitLazyItemOffset before each add. While the pager is attached, a page change listener records
 * a crash-report trail entry for each selected page.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kakao.rocket.ui.adapter.LazyPagerAdapter;
import com.kakao.rocket.util.CrashReporter;

import java.util.Locale;

public class LazyViewPager extends SafeViewPager {
    private static final float DEFAULT_OFFSET = 0.9f;

    /**
     * Null unless the current adapter is a LazyPagerAdapter, which switches the lazy-add logic in
     * onPageScrolled off.
     */
    private LazyPagerAdapter mLazyPagerAdapter;
    /**
     * Fraction of a page, in (0, 1], that a drag must cover before the neighbouring lazy item is
     * added.
     */
    private float mInitLazyItemOffset = DEFAULT_OFFSET;
    /**
     * When false, touch interception, touch handling and both scroll checks report nothing, so the
     * user cannot swipe pages.
     */
    private boolean enabled = true;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            final String size = getAdapter() != null ? Integer.toString(getAdapter().getCount()) : "?";
            // Example: selecting the third page of ten in a host of class Host records
            // "Host(3/10)"; with no adapter the count shows as "?".
            String report = String.format(Locale.US, "%s(%d/%s)", getContext().getClass().getSimpleName(), position + 1, size);
            CrashReporter.INSTANCE.recordTrail(report);
        }
    };

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return enabled && super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return enabled ? super.canScrollHorizontally(direction) : false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the add in onAttachedToWindow so a detach and reattach leave exactly one
        // registration.
        removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mLazyPagerAdapter != null) {
            // ViewPager reports position as the left page of the visible pair, so when it equals
            // the current item the user is dragging toward the next page and positionOffset grows
            // from 0. Example: current 2, position 2, offset 0.92 with the default 0.9 adds item
            // 3.
            if (getCurrentItem() == position) {
                int nextPosition = position + 1;

                if (positionOffset >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(nextPosition)) {
                    // The add is wrapped in startUpdate and finishUpdate like any other
                    // PagerAdapter change.
                    mLazyPagerAdapter.startUpdate(this);
                    mLazyPagerAdapter.addLazyItem(this, nextPosition);
                    mLazyPagerAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position){
                if ((1 - positionOffset) >= mInitLazyItemOffset && mLazyPagerAdapter.isLazyItem(position)) {
                    mLazyPagerAdapter.startUpdate(this);
                    mLazyPagerAdapter.addLazyItem(this, position);
                    mLazyPagerAdapter.finishUpdate(this);
                }
            }
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Any other adapter type clears the reference, turning lazy adds off.
        mLazyPagerAdapter = adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
    }

    public void setInitLazyItemOffset(float offset) {
        // Values outside (0, 1] are ignored and the previous threshold stays.
        if (offset > 0.0f && offset <= 1.0f) {
            mInitLazyItemOffset = offset;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
