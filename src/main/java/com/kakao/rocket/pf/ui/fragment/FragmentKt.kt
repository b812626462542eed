/*
 * Activity helpers for finding the visible fragment and popping the back stack.
 */
package com.kakao.rocket.pf.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.getVisibleFragment(): Fragment? {
    val fragments = supportFragmentManager.fragments
    return fragments.find { it.isVisible }
}

fun FragmentActivity.popBackStackImmediate(): Fragment? {
    supportFragmentManager.popBackStackImmediate()
    val c = supportFragmentManager.backStackEntryCount
    return if (c > 0) {
        // Indexes the fragment list by the remaining back-stack count, so a count of 2 returns
        // fragments[1].
        supportFragmentManager.fragments[c - 1]
    } else null
}
