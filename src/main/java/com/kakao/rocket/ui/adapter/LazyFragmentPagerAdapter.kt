package com.kakao.rocket.ui.adapter

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

/**
 * A fragment pager adapter that keeps its fragments in the fragment manager, tagged by container
 * id and item id, like FragmentPagerAdapter. A fragment that is Laziable is added only when its page
 * first becomes the primary item, so its views are not built while it is merely a neighbour.
 */
abstract class LazyFragmentPagerAdapter(private val fragmentManager: FragmentManager) : PagerAdapter() {

    /**
     * Marks a fragment to be added only once its page is shown.
     */
    interface Laziable

    private var curTransaction: FragmentTransaction? = null
    private var currentPrimaryItem: Fragment? = null

    /**
     * Lazy fragments made by instantiateItem and not yet added, by position.
     */
    private val lazyItems = mutableMapOf<Int, Fragment>()

    abstract fun getItem(container: ViewGroup, position: Int): Fragment

    open fun getItemId(position: Int): Long = position.toLong()

    override fun startUpdate(container: ViewGroup) {
        check(container.id != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemId = getItemId(position)
        val name = makeFragmentName(container.id, itemId)
        var fragment = fragmentManager.findFragmentByTag(name)
        if (fragment != null) {
            transaction().attach(fragment)
        } else {
            fragment = lazyItems[position] ?: getItem(container, position)
            if (fragment is Laziable) {
                lazyItems[position] = fragment
            } else {
                transaction().add(container.id, fragment, name)
            }
        }
        if (fragment !== currentPrimaryItem) {
            fragment.setMenuVisibility(false)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as? Fragment ?: return
        // A lazy fragment that was never shown was never added, so there is nothing to detach.
        if (lazyItems[position] === fragment) {
            lazyItems.remove(position)
            return
        }
        transaction().detach(fragment)
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as? Fragment ?: return
        if (lazyItems[position] === fragment) {
            lazyItems.remove(position)
            transaction().add(container.id, fragment, makeFragmentName(container.id, getItemId(position)))
        }
        if (fragment !== currentPrimaryItem) {
            currentPrimaryItem?.setMenuVisibility(false)
            fragment.setMenuVisibility(true)
            currentPrimaryItem = fragment
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        curTransaction?.let {
            it.commitNowAllowingStateLoss()
            curTransaction = null
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as? Fragment)?.view === view

    override fun saveState(): Parcelable? = null

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    private fun transaction(): FragmentTransaction {
        return curTransaction ?: fragmentManager.beginTransaction().also { curTransaction = it }
    }

    companion object {
        private fun makeFragmentName(viewId: Int, id: Long): String = "android:switcher:$viewId:$id"
    }
}
