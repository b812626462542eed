package com.kakao.rocket.ui.adapter;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages may be lazy: such a page is held back until LazyViewPager asks for it,
 * once a drag has revealed enough of it.
 */
public abstract class LazyPagerAdapter extends PagerAdapter {

    /**
     * Whether the page at position is held back and not yet added.
     */
    public abstract boolean isLazyItem(int position);

    /**
     * Adds the held-back page at position to container. Called between startUpdate and
     * finishUpdate.
     */
    public abstract Object addLazyItem(ViewGroup container, int position);
}
