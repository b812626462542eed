package com.kakao.adfit.nativead

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager that repeats `items` endlessly when there are at least two, and reuses one detached page
 * view.
 */
abstract class LoopPagerAdapter(
    var items: List<Any?>
) : PagerAdapter() {

    private var cachedView: View? = null

    /**
     * ViewPager가 순환형으로 데이터를 표시하는 지 여부를 반환합니다.
     *
     * 현재의 구현에 따라, 객체가 2개 이상 있어야만 순환형으로 작동합니다.
     */
    val isLooping: Boolean
        get() = itemCount > 1

    /**
     * 순환형으로 사용할 때 유형하지 않은 경우의 아이템 개수를 반환합니다.
     */
    val itemCount: Int
        get() = items.size

    /**
     * 해당 위치의 객체를 반환합니다.
     */
    fun getItem(position: Int): Any? {
        val realPosition = getRealPosition(position)
        return items.getOrNull(realPosition)
    }

    /**
     * 순환형으로 데이터를 표현할 경우에 실제 객체의 위치를 반환합니다.
     */
    fun getRealPosition(position: Int): Int {
        // With 3 items, position 7 maps to 1.
        return if (isLooping) position % itemCount else position
    }

    protected abstract fun createView(container: ViewGroup): View

    protected abstract fun bindView(view: View, position: Int)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        // Only the last removed view is kept, and the next `instantiateItem` reuses it.
        cachedView = view
    }

    override fun getCount(): Int {
        return if (isLooping) {
            // This lets the pager scroll practically forever. Positions are folded back through
            // `getRealPosition`.
            Int.MAX_VALUE
        } else {
            itemCount
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes every page be recreated on `notifyDataSetChanged`, so the new `items` get bound.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A reused view is always rebound, so `bindView` must fully overwrite any previous
        // content.
        val view = if (cachedView != null) {
            val tmp = cachedView!!
            cachedView = null
            tmp
        } else {
            createView(container)
        }
        bindView(view, position)
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
