/*
 * Declares a page indicator that binds to a ViewPager, optionally at a starting page, follows page
 * changes through ViewPager.OnPageChangeListener and can pass them on to another listener.
 */
package com.kakao.rocket.widget;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager view);
	void setViewPager(ViewPager view, int initialPosition);
	void setCurrentItem(int item);

	void notifyDataSetChanged();

	// from ViewPager.OnPageChangeListener
	@Override
	void onPageScrollStateChanged(int state);

	// from ViewPager.OnPageChangeListener
	@Override
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	// from ViewPager.OnPageChangeListener
	@Override
	void onPageSelected(int position);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
