/*
 * Contract for pager adapters that supply one icon resource per page and a page count.
 */
package com.kakao.rocket.ui.image;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
